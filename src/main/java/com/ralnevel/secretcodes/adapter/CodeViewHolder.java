package com.ralnevel.secretcodes.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevel.secretcodes.R;

/**
 * Each holder looks up its row views once, so binding needs no further findViewById calls. The
 * fields expect code_item to use these widget types for these ids.
 */
public class CodeViewHolder extends RecyclerView.ViewHolder {
    public ImageView brandImage;
    public TextView codeText;
    public TextView descriptionText;
    public ImageButton copyButton;
    public ImageButton smsButton;

    public CodeViewHolder(View itemView) {
        super(itemView);
        brandImage = itemView.findViewById(R.id.ImgBrand);
        codeText = itemView.findViewById(R.id.textViewCode);
        descriptionText = itemView.findViewById(R.id.textViewDes);
        copyButton = itemView.findViewById(R.id.buttonCopy);
        smsButton = itemView.findViewById(R.id.buttonSms);
    }
}
