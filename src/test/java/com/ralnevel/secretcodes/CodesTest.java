/*
 * Robolectric tests of the code-list screens. Each test picks a brand in the drawer and lays out
 * its list, then checks the rows, the detail screen, the copy and SMS buttons, or the database
 * copy step. The start and drain helpers come from MainActivityTest. Every click that changes
 * screens is followed by idle(), so the fragment transaction has run before views are looked up.
 * Started intents are taken from the application's shadow queue in launch order, and each
 * nextStarted() call consumes one.
 */
package com.ralnevel.secretcodes;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralnevel.secretcodes.database.DatabaseHelper;
import com.ralnevel.secretcodes.intents.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static com.ralnevel.secretcodes.MainActivityTest.drawer;
import static com.ralnevel.secretcodes.MainActivityTest.idle;
import static com.ralnevel.secretcodes.MainActivityTest.start;
import static com.ralnevel.secretcodes.MainActivityTest.text;
import static com.ralnevel.secretcodes.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    /** Picks Samsung in the drawer, lays the list out and returns its first row. */
    static View samsungRow(MainActivity activity) {
        drawer(activity, R.id.nav_samsung);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // A RecyclerView creates no row views until it is measured and laid out. Without these two
        // calls getChildAt(0) would return null. A 480 by 2000 pixel box is large enough to hold
        // at least the first row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.getChildAt(0);
    }

    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void drawerBrandListsItsCodes() {
        MainActivity activity = start();
        View row = samsungRow(activity);
        // The expected title starts with two spaces before the brand name.
        assertEquals("  SAMSUNG", title(activity));
        assertEquals("SAMSUNG", ShadowToast.getTextOfLatestToast());
        // The six items are the rows stored for Samsung in the bundled database.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount());
        // findViewById returns the first match in the tree, which here is the first row's view.
        assertEquals("*#06#", text(activity, R.id.textViewCode));
        assertEquals("Show the IMEI number", text(activity, R.id.textViewDes));
        assertNotNull(((ImageView) row.findViewById(R.id.ImgBrand)).getDrawable());
    }

    @Test
    public void rowOpensDetailAndBackReturnsToList() {
        MainActivity activity = start();
        samsungRow(activity).performClick();
        idle();
        // A null list view shows that the detail screen replaced the list rather than being
        // stacked over it.
        assertEquals(null, activity.findViewById(R.id.rv));
        assertEquals("*#06#", text(activity, R.id.textViewCode));
        assertEquals("Show the IMEI number", text(activity, R.id.textViewDes));
        // Back pops the detail screen, and the list is built again.
        activity.onBackPressed();
        idle();
        assertNotNull(activity.findViewById(R.id.rv));
    }

    private static void assertCopied(MainActivity activity, String code) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's primary clip holds the code as its only item.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        assertEquals("Secret code copied, please paste in dial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsCodeOnClipboardAndOpensDialer() {
        MainActivity activity = start();
        View row = samsungRow(activity);
        // The same copy assertion runs twice, first for the row's button and then for the detail
        // screen's button.
        row.findViewById(R.id.buttonCopy).performClick();
        assertCopied(activity, "*#06#");
        row.performClick();
        idle();
        activity.findViewById(R.id.buttonCopy).performClick();
        assertCopied(activity, "*#06#");
    }

    private static void assertSms(String body) {
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // A bare "sms:" carries no recipient, so the user picks one in the messaging app.
        assertEquals("sms:", sent.getDataString());
        assertEquals(body, sent.getStringExtra("sms_body"));
    }

    @Test
    public void smsSendsCodeAndDescription() {
        MainActivity activity = start();
        View row = samsungRow(activity);
        row.findViewById(R.id.buttonSms).performClick();
        assertSms("Secret Code: *#06#\nShow the IMEI number");
        row.performClick();
        idle();
        activity.findViewById(R.id.buttonSms).performClick();
        assertSms("Secret Code: *#06#\nShow the IMEI number");
    }

    @Test
    public void smsToSeveralNumbersJoinsThemWithCommas() {
        assertTrue(IntentHelper.sendSmsToAll(start(), "hi", Arrays.asList("123", "456")));
        // The numbers are joined after the scheme: ["123", "456"] gives "sms:123,456".
        assertEquals("sms:123,456", nextStarted().getDataString());
    }

    @Test
    public void fileStampedWithAnotherVersionIsCopiedAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("scussd.sqlite");
        file.getParentFile().mkdirs();
        // Puts five text bytes where the database file goes, so the file exists but is not a
        // usable database.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("stale".getBytes());
        }
        // Stamps version 1 with commit(), which writes synchronously, so prepareDatabase reads
        // this stamp, sees a different version and copies again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("db_ver", 1).commit();
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.prepareDatabase();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 0));
        // Four sony rows can only be read if the copied database replaced the stale bytes.
        assertEquals(4, helper.getCodesByName("sony").size());
    }
}
