/*
 * Robolectric tests of MainActivity's navigation, plus helpers that CodesTest imports statically.
 * start() creates and resumes the activity, then drains the main looper so posted fragment
 * transactions have run. Each helper that taps a drawer or toolbar item, or presses back, drains
 * it again, so assertions see the settled screen. Tests identify the screen by the toolbar title
 * and view texts, and check back behaviour through findViewById and isFinishing.
 */
package com.ralnevel.secretcodes;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void idle() {
        // Runs the tasks now queued on the main looper, such as pending fragment commits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        // setupActivity drives the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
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
        // The start screen, which shows the about texts, is not on the back stack, so a back press
        // from it finishes the activity.
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }

    static void drawer(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static void options(MainActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        idle();
    }

    static String title(MainActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private static boolean showsHelp(MainActivity activity) {
        // Looks at the first child of the fm container's first child. The result is true only when
        // that view is a TextView showing the help_text string.
        ViewGroup help = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fm)).getChildAt(0);
        return help.getChildAt(0) instanceof TextView && activity.getString(R.string.help_text)
                .equals(((TextView) help.getChildAt(0)).getText().toString());
    }

    @Test
    public void aboutFromDrawerAndOptionsMenu() {
        MainActivity activity = start();
        // Goes to help first, so the about screen is reached from another screen and not only seen
        // at start.
        drawer(activity, R.id.nav_help);
        drawer(activity, R.id.nav_about);
        assertEquals("  ABOUT", title(activity));
        assertEquals("Version: 1.0", text(activity, R.id.textViewVer));
        drawer(activity, R.id.nav_help);
        options(activity, R.id.action_about);
        assertEquals("  ABOUT", title(activity));
        assertEquals("Version: 1.0", text(activity, R.id.textViewVer));
    }

    @Test
    public void helpFromDrawerAndAboutLink() {
        MainActivity activity = start();
        // textviewGoto is the link on the start screen that leads to help.
        activity.findViewById(R.id.textviewGoto).performClick();
        idle();
        assertEquals("  HELP", title(activity));
        assertTrue(showsHelp(activity));
        drawer(activity, R.id.nav_about);
        drawer(activity, R.id.nav_help);
        assertEquals("  HELP", title(activity));
        assertTrue(showsHelp(activity));
    }

    @Test
    public void exitFinishesTheActivity() {
        MainActivity activity = start();
        options(activity, R.id.action_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesDrawerThenPopsScreenThenLeaves() {
        MainActivity activity = start();
        drawer(activity, R.id.nav_help);
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START);
        // The drawer animates, so it needs simulated frames before isDrawerOpen reports the final
        // state.
        settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        back(activity);
        settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(showsHelp(activity));
        // With the drawer closed, the first back pops help and brings back the start screen and
        // its link. Only the next back finishes the activity.
        back(activity);
        assertNotNull(activity.findViewById(R.id.textviewGoto));
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    private static void settle(DrawerLayout drawerLayout) {
        // 100 steps of 16 ms advance the simulated clock by 1.6 s. Each computeScroll moves the
        // drawer's scroller one frame, which is enough to finish opening or closing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }
}
