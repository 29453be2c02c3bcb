package com.ralnevel.secretcodes;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsAbout() {
        MainActivity activity = start();
        assertEquals("Version: 1.0", text(activity, R.id.textViewVer));
        assertEquals("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " ACME STUDIO",
                text(activity, R.id.textViewCopyright));
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }
}
