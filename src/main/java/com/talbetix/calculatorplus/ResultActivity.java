/*
 * Shows the result fragment for one of four calculators, chosen by the intent's fragmentId extra,
 * and handles the share, save and again buttons through resultButtonClick. Share captures
 * resultLayout to a screenshot and shares it once both storage permissions are granted; otherwise
 * it requests them with code 1, and onRequestPermissionsResult finishes that path. Save builds a
 * MeasurementRecord from the displayed score and the BodyMeasurement tagged on the button, and
 * writes it to the HistoryStore, which is opened in onCreate and closed in onDestroy. Again shows
 * a loaded interstitial whose close callback finishes the activity, or finishes at once.
 */
package com.talbetix.calculatorplus;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talbetix.calculatorplus.fragment.BodyFatResultFragment;
import com.talbetix.calculatorplus.fragment.BmiResultFragment;
import com.talbetix.calculatorplus.fragment.WhtrResultFragment;
import com.talbetix.calculatorplus.fragment.WlpResultFragment;
import com.talbetix.calculatorplus.helper.HistoryStore;
import com.talbetix.calculatorplus.helper.MeasurementCalculator;
import com.talbetix.calculatorplus.model.BodyMeasurement;
import com.talbetix.calculatorplus.model.MeasurementRecord;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ResultActivity extends AppCompatActivity {

    private String fragmentId;
    private HistoryStore measurementStore;
    InterstitialAd interstitialAd;

    /**
     * Order matters: onRequestPermissionsResult checks grantResults[0] and [1] against these two
     * entries in this order.
     */
    private static String permissions[] = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        // Opened here for the activity's lifetime; onDestroy closes it.
        measurementStore = new HistoryStore(this);

        // The launching intent must carry extras with a fragmentId string and a serializable
        // BodyMeasurement. A missing bundle throws here, and a missing id throws at the switch on
        // a null string.
        Bundle bundle = getIntent().getExtras();
        fragmentId = bundle.getString("fragmentId");
        Log.d("ResultActivity", "fragmentId: " + fragmentId);
        BodyMeasurement measurement = (BodyMeasurement) bundle.getSerializable("measurementObject");
        Fragment f = null;
        // Each id picks the matching result fragment, built from the same measurement; an id
        // outside these four adds no fragment.
        switch (fragmentId) {
            case "bmi":
                f = BmiResultFragment.newInstance(measurement);
                getFragmentManager().beginTransaction().replace(R.id.container, f).commit();
                break;
            case "whtr":
                f = WhtrResultFragment.newInstance(measurement);
                getFragmentManager().beginTransaction().replace(R.id.container, f).commit();
                break;
            case "wlp":
                f = WlpResultFragment.newInstance(measurement);
                getFragmentManager().beginTransaction().replace(R.id.container, f).commit();
                break;
            case "bfp":
                f = BodyFatResultFragment.newInstance(measurement);
                getFragmentManager().beginTransaction().replace(R.id.container, f).commit();
                break;
        }


        // The banner and interstitial requests are built the same way, so keep the
        // addTestDevice argument the same in both places.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("5E273E540BC980E9032ADD885EA7E8EF");
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);

        // Loaded right away so that it may be ready by the time the again button is pressed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        loadInterstitialAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The reload runs before finish, so closing the ad ends the result screen just as
                // the no-ad path does.
                loadInterstitialAd();
                finish();

            }
        });
    }

    private void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("5E273E540BC980E9032ADD885EA7E8EF");
        AdRequest request = builder.build();
        interstitialAd.loadAd(request);
    }

    public void resultButtonClick(View v) {
        switch (v.getId()) {
            case R.id.shareButton:
                // Both storage permissions must be granted; holding only one still triggers a
                // request for the pair.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                    // Already have permission
                    MeasurementCalculator.saveScreenshot(MeasurementCalculator.captureView(findViewById(R.id.resultLayout)));
                    // Runs after saveScreenshot; the same pair of calls runs in
                    // onRequestPermissionsResult once the grant arrives.
                    MeasurementCalculator.shareResult(this);
                } else {
                    // Need to request permission
                    requestStoragePermissions();
                }
                break;
            case R.id.saveButton:
                // Whole seconds since the epoch; for example, 1,700,000,123,456 ms becomes
                // 1,700,000,123 after integer division.
                long timeInSeconds = System.currentTimeMillis() / 1000;

                // The score is read back from the on-screen text of textScore, passed through
                // stripPercent and then parseOneDecimal, so the stored value follows what the
                // result fragment displayed.
                double score = MeasurementCalculator.parseOneDecimal(
                        MeasurementCalculator.stripPercent(
                                ((TextView) findViewById(R.id.textScore)).getText().toString()
                        )
                );

                String type = "";
                // Maps fragmentId to the stored type label one to one; an unknown id leaves the
                // type empty.
                switch (fragmentId) {
                    case "bmi":
                        type = "bmi";
                        break;
                    case "whtr":
                        type = "whtr";
                        break;

                    case "wlp":
                        type = "wlp";
                        break;
                    case "bfp":
                        type = "bfp";
                        break;
                }

                // The save button's tag must hold the BodyMeasurement for this result, or the
                // getters below throw on null.
                BodyMeasurement bodyMeasurement = (BodyMeasurement) v.getTag();
                MeasurementRecord newRecord = new MeasurementRecord(
                        timeInSeconds, score, type,
                        bodyMeasurement.getWeight(),
                        bodyMeasurement.getHeight(),
                        bodyMeasurement.getWaist()
                );
                measurementStore.saveRecord(newRecord);
                break;
            case R.id.againButton:
                // Either way the activity ends: a loaded ad finishes it from onAdClosed, and
                // otherwise finish runs now.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }
                break;
        }

    }

    private void requestStoragePermissions() {
        // Must match case 1 in onRequestPermissionsResult.
        int STORAGE_CODE = 1;
        ActivityCompat.requestPermissions(this, permissions, STORAGE_CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the store opened in onCreate, so no record can be saved after this.
        measurementStore.close();
    }

    /**
     * Code 1 comes from requestStoragePermissions, and shares only when both permissions were
     * granted. Other codes go to the superclass.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An interrupted request gives empty arrays, which fail the length check, so
                // nothing is shared.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    MeasurementCalculator.saveScreenshot(MeasurementCalculator.captureView(findViewById(R.id.resultLayout)));
                    MeasurementCalculator.shareResult(this);
                }
                return;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
