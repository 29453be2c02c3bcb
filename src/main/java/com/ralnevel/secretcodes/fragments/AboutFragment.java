package com.ralnevel.secretcodes.fragments;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevel.secretcodes.MainActivity;
import com.ralnevel.secretcodes.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutFragment extends Fragment {

    /**
     * Reads the version name for this app's own package from the package manager; if the lookup
     * fails, the text reads "Version: Unknown".
     */
    public String getVersionText() {
        String versionText;
        try {
            versionText = ("Version: " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);

        } catch (PackageManager.NameNotFoundException e) {
            versionText = ("Version: " + "Unknown");
        }

        return versionText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about,container,false);

        TextView textViewVer = view.findViewById(R.id.textViewVer);
        TextView textViewCopyright = view.findViewById(R.id.textViewCopyright);
        TextView textViewGoto = view.findViewById(R.id.textviewGoto);

        textViewVer.setText(getVersionText());

        // The year comes from the device clock each time the view is created.
        String year = new SimpleDateFormat("yyyy").format(new Date());
        textViewCopyright.setText("Copyright © " + year + " ACME STUDIO");

        textViewGoto.setMovementMethod(LinkMovementMethod.getInstance());
        // The cast requires a MainActivity host; any other host would throw ClassCastException on
        // tap.
        textViewGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showHelp("help", "HELP");
            }
        });

        return view;
    }
}
