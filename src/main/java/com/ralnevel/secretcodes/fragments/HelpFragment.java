/*
 * Shows the fixed help screen by inflating its layout; it reads no arguments and keeps no state.
 */
package com.ralnevel.secretcodes.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevel.secretcodes.R;

public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help,container,false);
        return view;
    }


}
