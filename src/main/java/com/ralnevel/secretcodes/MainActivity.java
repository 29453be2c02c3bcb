/*
 * Hosts every screen of the app in one container view and switches between them from a side drawer
 * menu and the toolbar options menu. On creation it sets up the toolbar, initialises the ads
 * library, wires the drawer toggle and listener, and shows the about screen without a back stack
 * entry. Drawer choices and the about option go through one of three show methods. Each builds a
 * fragment, passes it a category string under the key "data", replaces the container's content,
 * records the change on the back stack and retitles the toolbar. Back presses first close the
 * drawer, then pop those recorded screens, and only then leave.
 */
package com.ralnevel.secretcodes;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ralnevel.secretcodes.fragments.AboutFragment;
import com.ralnevel.secretcodes.fragments.CodeListFragment;
import com.ralnevel.secretcodes.fragments.HelpFragment;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shows the code list for one brand. The category key is what the list fragment reads to pick
     * its rows, and the title is only displayed (e.g. "samsung" with "SAMSUNG").
     */
    private void showCodeList(String category, String title) {
        FragmentManager fm = getFragmentManager();

        Bundle bundle = new Bundle();
        bundle.putString("data", category);

        CodeListFragment codeListFragment = new CodeListFragment();
        codeListFragment.setArguments(bundle);

        // addToBackStack lets onBackPressed return to the previous screen; the null name means
        // entries are never looked up by name.
        fm.beginTransaction()
                .replace(R.id.fm, codeListFragment)
                .addToBackStack(null)
                .commit();

        getSupportActionBar().setTitle("  " + title);
        getSupportActionBar().setIcon(R.drawable.ic_icon);

        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
    }

    /**
     * Follows the same steps as showCodeList but for the about screen; the about fragment shown
     * here never reads the category it is given.
     */
    private void showAbout(String category, String title) {
        FragmentManager fm = getFragmentManager();

        Bundle bundle = new Bundle();
        bundle.putString("data", category);

        AboutFragment aboutFragment = new AboutFragment();
        aboutFragment.setArguments(bundle);

        fm.beginTransaction()
                .replace(R.id.fm, aboutFragment)
                .addToBackStack(null)
                .commit();

        getSupportActionBar().setTitle("  " + title);
        getSupportActionBar().setIcon(R.drawable.ic_icon);

        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
    }

    /**
     * Public so that the about screen's link can open help through its hosting activity; it uses
     * the same replace and back stack steps.
     */
    public void showHelp(String category, String title) {
        FragmentManager fm = getFragmentManager();

        Bundle bundle = new Bundle();
        bundle.putString("data", category);

        HelpFragment helpFragment = new HelpFragment();
        helpFragment.setArguments(bundle);

        fm.beginTransaction()
                .replace(R.id.fm, helpFragment)
                .addToBackStack(null)
                .commit();

        getSupportActionBar().setTitle("  " + title);
        getSupportActionBar().setIcon(R.drawable.ic_icon);

        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
    }


    /**
     * Maps each drawer item to a screen. An unknown id changes no screen but still closes the
     * drawer, and returning true marks the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_samsung) {
            showCodeList("samsung", "SAMSUNG");

        } else if (id == R.id.nav_sony) {
            showCodeList("sony", "SONY");

        } else if (id == R.id.nav_lg) {
            showCodeList("lg", "LG");

        } else if (id == R.id.nav_htc) {
            showCodeList("htc", "HTC");

        } else if (id == R.id.nav_oppo) {
            showCodeList("oppo", "OPPO");

        } else if (id == R.id.nav_moto) {
            showCodeList("moto", "MOTOROLA");

        } else if (id == R.id.nav_apple) {
            showCodeList("apple", "APPLE");

        } else if (id == R.id.nav_generic) {
            showCodeList("generic", "GENERIC");

        } else if (id == R.id.nav_help) {
            showHelp("help", "HELP");

        } else if (id == R.id.nav_about) {
            showAbout("about", "ABOUT");

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The order matters: an open drawer is closed first, then fragment transactions are undone one
     * at a time, and the activity finishes only when none remain.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        MobileAds.initialize(getApplicationContext(),"YOUR_ADMOB_APP_ID");

        // The first screen is committed without addToBackStack, so popping never empties the
        // container; it stays at the bottom under any later screens.
        FragmentManager fm = getFragmentManager();
        AboutFragment aboutFragment = new AboutFragment();
        fm.beginTransaction()
                .replace(R.id.fm, aboutFragment)
                .commit();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer, and syncState sets its
        // icon to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Exit finishes the activity whatever is on the back stack. About is pushed like a drawer
     * choice, and other items go to the default handling, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_exit) {
            finish();

        } else if (id == R.id.action_about) {
            showAbout("about", "ABOUT");

        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
