/*
 * Main screen: it lays out a toolbar tinted from the shared palette and a navigation drawer, then
 * swaps fragments in the container as drawer rows are chosen through onDrawerItemSelected. It
 * initializes the Mobile Ads SDK on each create and, when randomTwoDigit returns an even number,
 * creates an interstitial with a close listener.
 */
package com.talbetix.calculatorplus;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cengalabs.flatui.FlatUI;
import com.talbetix.calculatorplus.fragment.BmiInputFragment;
import com.talbetix.calculatorplus.fragment.BodyFatFragment;
import com.talbetix.calculatorplus.fragment.HistoryFragment;
import com.talbetix.calculatorplus.fragment.NavigationDrawerFragment;
import com.talbetix.calculatorplus.fragment.WhtrInputFragment;
import com.talbetix.calculatorplus.fragment.WlpInputFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class HomeActivity extends AppCompatActivity implements OnDrawerItemSelectedListener {

    private Toolbar toolbar;
    private NavigationDrawerFragment drawerFragment;

    InterstitialAd interstitialAd;


    /**
     * Returns a value in 10..99, because nextInt(90) gives 0..89 and adding 10 shifts it. 45 of
     * the 90 values are even, so the parity check in onCreate passes half the time; for example, a
     * draw of 37 yields 47, which is odd, so no interstitial is created.
     */
    private int randomTwoDigit() {
        Random rand = new Random();
        return rand.nextInt(90) + 10;
    }

    private void buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the toolbar, drawer and drawer
        // fragment below.
        setContentView(R.layout.activity_home);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);

        // Installing the toolbar as the support action bar is what makes getSupportActionBar
        // non-null in the next check.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // Tints the bar with the same palette that AppController set as FlatUI's default
            // theme.
            Drawable actionBarBackground = FlatUI.getActionBarDrawable(this, AppController.paletteId, false, 3);
            getSupportActionBar().setBackgroundDrawable(actionBarBackground);
        }

        // The layout must contain both fragment_drawer and drawer, since setUp is handed the found
        // fragment, the DrawerLayout and the toolbar.
        drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        drawerFragment.setUp(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), toolbar);

        if (randomTwoDigit() % 2 == 0) {

            Log.e("show add", "e");

            // interstitialAd stays null on the odd branch, so any later use of it must check for
            // null first.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            buildAdRequest();
            // When the listener's onAdClosed() callback runs, the activity finishes.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    buildAdRequest();
                    finish();
                }
            });

        }
        Log.d("HOME", "anything: 0");

    }

    @Override
    public void onDrawerItemSelected(int position) {
        // Positions 0–4 choose a fragment for the container, and 5 opens the parsed URI with an
        // ACTION_VIEW intent and returns early. Any other value also returns, so replace is never
        // called with a null fragment.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new BmiInputFragment();
                break;
            case 1:
                fragment = new WhtrInputFragment();
                break;
            case 2:
                fragment = new BodyFatFragment();
                break;
            case 3:
                fragment = new WlpInputFragment();
                break;
            case 4:
                fragment = new HistoryFragment();
                break;
            case 5:
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.talbetix.calculatorplus");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            default:
                return;
        }
        // replace removes whatever fragment is in container, so one screen is hosted at a time;
        // commit schedules the transaction rather than running it at once.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
