/*
 * Shows the secret codes of one category in a scrolling list with a banner ad. The category
 * arrives in the arguments under "data". The database helper is prepared, then queried by that
 * category, and the resulting list is handed to the adapter that draws the rows.
 */
package com.ralnevel.secretcodes.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevel.secretcodes.R;
import com.ralnevel.secretcodes.adapter.CodeAdapter;
import com.ralnevel.secretcodes.database.DatabaseHelper;
import com.ralnevel.secretcodes.model.SecretCode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class CodeListFragment extends Fragment {
    /**
     * Static, so one value is shared by every instance and holds the category shown most recently.
     */
    private static String category = null;

    private DatabaseHelper database;
    private CodeAdapter adapter = null;
    RecyclerView recyclerView = null;
    private List<SecretCode> codes = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_code,container,false);

        // The arguments must be set by the caller, as MainActivity does; without them this line
        // throws NullPointerException.
        category = getArguments().getString("data");

        database = new DatabaseHelper(getActivity());
        database.prepareDatabase();

        recyclerView = view.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);

        codes = database.getCodesByName(category);

        adapter = new CodeAdapter(getActivity(), codes);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }
}
