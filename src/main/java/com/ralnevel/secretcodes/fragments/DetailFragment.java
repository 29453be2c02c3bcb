/*
 * Shows one secret code with its brand logo and description, and offers two actions. One copies
 * the code and opens the dialer; the other starts an SMS that contains the code and description.
 * The brand, code and description come from the arguments under "name", "code" and "des".
 * onCreateView stores them in fields that the click handler reads later, so clicks depend on the
 * view having been created first. The fragment is the listener for both buttons and tells them
 * apart by comparing the clicked view with the stored buttons.
 */
package com.ralnevel.secretcodes.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevel.secretcodes.R;
import com.ralnevel.secretcodes.intents.IntentHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DetailFragment extends Fragment implements View.OnClickListener{

    ImageView logoView;
    TextView codeView;
    TextView descriptionView;
    ImageButton copyButton;
    ImageButton smsButton;

    private String brand = null;
    private String code = null;
    private String description = null;

    /**
     * The two checks run independently, but the buttons are distinct views, so at most one matches
     * a click.
     */
    @Override
    public void onClick(View v) {
        // Handle click here
        if (v == copyButton) {
            IntentHelper.copyAndDial(v.getContext(), code);
        }

        if (v == smsButton) {
            // The empty recipient makes the URI just "sms:", so the user picks the recipient in
            // the messaging app.
            IntentHelper.sendSmsTo(v.getContext(), "Secret Code: " + code + "\n" + description, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail,container,false);

        logoView = view.findViewById(R.id.ImgBrand);
        codeView = view.findViewById(R.id.textViewCode);
        descriptionView = view.findViewById(R.id.textViewDes);
        copyButton = view.findViewById(R.id.buttonCopy);
        smsButton = view.findViewById(R.id.buttonSms);

        // A missing "name" argument leaves brand null, and the equals calls below then throw.
        brand = getArguments().getString("name");
        code = getArguments().getString("code");
        description = getArguments().getString("des");

        // A brand that matches none of these leaves the logo view unchanged.
        if (brand.equals("samsung")) {
            logoView.setImageResource(R.drawable.ic_samsung_logo);

        } else if (brand.equals("sony")) {
            logoView.setImageResource(R.drawable.ic_sony_logo);

        } else if (brand.equals("lg")) {
            logoView.setImageResource(R.drawable.ic_lg_logo);

        } else if (brand.equals("htc")) {
            logoView.setImageResource(R.drawable.ic_htc_logo);

        } else if (brand.equals("oppo")) {
            logoView.setImageResource(R.drawable.ic_oppo_logo);

        } else if (brand.equals("moto")) {
            logoView.setImageResource(R.drawable.ic_moto_logo);

        } else if (brand.equals("apple")) {
            logoView.setImageResource(R.drawable.ic_apple_logo);

        } else if (brand.equals("generic")) {
            logoView.setImageResource(R.drawable.ic_android_logo);

        }

        codeView.setText(code);
        descriptionView.setText(description);

        copyButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }
}
