/*
 * Static helpers that hand a secret code to other apps. One puts the code on the clipboard and
 * opens the dialer; the other builds a messaging intent for one or more recipients.
 */
package com.ralnevel.secretcodes.intents;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

public class IntentHelper {

    /**
     * The dial intent carries no number, so the code reaches the dialer only through the paste the
     * toast asks for. The method returns true whenever startActivity does not throw.
     */
    public static boolean copyAndDial(Context context, String code)
    {
        ClipboardManager clipboard
            = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("", code);
        clipboard.setPrimaryClip(clip);

        context.startActivity(new Intent(Intent.ACTION_DIAL));
        Toast.makeText(context, "Secret code copied, please paste in dial",
                Toast.LENGTH_LONG).show();

        return true;
    }

    public static boolean sendSmsTo(Context context, String message, String toNumber)
    {
        return sendSmsToAll(context, message, Collections.singletonList(toNumber));
    }

    /**
     * Joins the recipients with commas into an sms: URI, so ["1","2"] gives "sms:1,2". The message
     * is put under three extra keys so that messaging apps reading any of them find it.
     */
    public static boolean sendSmsToAll(Context context, String message, List<String> toNumbers)
    {
        String numbers = TextUtils.join(",", toNumbers);
        Uri uri = Uri.parse("sms:" + numbers);

        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra("sms_body", message);
        intent.putExtra("address", numbers);

        // From KitKat on, the send-to intent is aimed at the default SMS app when one is set;
        // older versions use a view intent with the SMS MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            intent.setAction(Intent.ACTION_SENDTO);
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

            if (defaultSmsPackageName != null)
            {
                intent.setPackage(defaultSmsPackageName);
            }
        }
        else
        {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
        }

        // Returns false instead of throwing when no app can handle the intent.
        try
        {
            context.startActivity(intent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
