/*
 * Feeds a RecyclerView with rows built from a list of SecretCode objects, each showing the code,
 * its description and a brand logo chosen by the code's name. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindHolder, which inflate code_item and fill a
 * CodeViewHolder. Each bound row sets up three clicks. The row itself opens a DetailFragment in
 * the activity's R.id.fm container, with the name, code and description as arguments. The copy
 * button passes the code to IntentHelper.copyAndDial, and the SMS button passes a formatted
 * message to IntentHelper.sendSmsTo.
 */
package com.ralnevel.secretcodes.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevel.secretcodes.R;
import com.ralnevel.secretcodes.model.SecretCode;
import com.ralnevel.secretcodes.fragments.DetailFragment;
import com.ralnevel.secretcodes.intents.IntentHelper;

import java.util.Collections;
import java.util.List;

public class CodeAdapter extends RecyclerView.Adapter<CodeViewHolder> {

    /**
     * The constructor replaces this with the caller's list reference, not a copy, so getItemCount
     * and binding read whatever that list holds at the time.
     */
    List<SecretCode> codes = Collections.emptyList();
    private Activity activity;

    public CodeAdapter(Activity act, List<SecretCode> codes) {
        super();
        activity = act;
        this.codes = codes;
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    public CodeViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView without adding it; the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.code_item, parent, false);
        return new CodeViewHolder(v);
    }

    public void bindHolder(CodeViewHolder holder, final int position) {
            holder.codeText.setText(codes.get(position).getCode());
            holder.descriptionText.setText(codes.get(position).getDescription());
            String name = codes.get(position).getName();

            // Matching is exact and case-sensitive, so "Samsung" hits no branch. A name that
            // matches none of these strings leaves brandImage as it already was.
            if (name.equals("samsung")) {
                holder.brandImage.setImageResource(R.drawable.ic_samsung_logo);
            } else
            if (name.equals("sony")) {
                holder.brandImage.setImageResource(R.drawable.ic_sony_logo);
            } else
            if (name.equals("lg")) {
                holder.brandImage.setImageResource(R.drawable.ic_lg_logo);
            } else
            if (name.equals("htc")) {
                holder.brandImage.setImageResource(R.drawable.ic_htc_logo);
            } else
            if (name.equals("oppo")) {
                holder.brandImage.setImageResource(R.drawable.ic_oppo_logo);
            } else
            if (name.equals("moto")) {
                holder.brandImage.setImageResource(R.drawable.ic_moto_logo);
            } else
            if (name.equals("apple")) {
                holder.brandImage.setImageResource(R.drawable.ic_apple_logo);
            } else
            if (name.equals("generic")) {
                holder.brandImage.setImageResource(R.drawable.ic_android_logo);
            }

        // Listeners are set again on every bind, replacing those from the holder's earlier row.
        // Each one reads codes at the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment detailFragment = new DetailFragment();
                Bundle data = new Bundle();
                data.putString("name", codes.get(position).getName());
                data.putString("code", codes.get(position).getCode());
                data.putString("des", codes.get(position).getDescription());
                detailFragment.setArguments(data);
                // replace swaps the current content of R.id.fm for the detail fragment, and
                // addToBackStack(null) lets Back undo that transaction.
                activity.getFragmentManager().beginTransaction().replace(R.id.fm, detailFragment).addToBackStack(null).commit();
            }
        });

        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.copyAndDial(v.getContext(), codes.get(position).getCode());
            }
        });

        holder.smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For code ABC with description X, the message is "Secret Code: ABC", then a
                // newline, then X.
                IntentHelper.sendSmsTo(v.getContext(), "Secret Code: " + codes.get(position).getCode() + "\n" + codes.get(position).getDescription(), "");
            }
        });


    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
