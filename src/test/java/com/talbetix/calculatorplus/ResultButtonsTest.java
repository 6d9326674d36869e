/*
 * Tests the result screen's buttons. Each test starts ResultActivity directly with the fragmentId
 * and measurementObject extras. Share asks for both storage permissions with request code 1. Once
 * they are granted, it writes a JPEG screenshot to temp/score_result.jpg under external storage
 * and starts a chooser. The chooser wraps an ACTION_SEND with a content URI from the app's
 * provider. A denial means no file and no chooser. Again finishes the screen, and Gym workout
 * opens a store page from each of the four result types.
 */
package com.talbetix.calculatorplus;

import static com.talbetix.calculatorplus.Screens.showResult;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.talbetix.calculatorplus.model.BodyMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ResultButtonsTest {
    /**
     * assertArrayEquals compares in order, so the request must list READ before WRITE.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Starts the result screen with the extras that an input screen's Calculate puts in.
     */
    private static ResultActivity showResultFor(String fragmentId, BodyMeasurement measurement) {
        // The extra keys must match the ones ResultActivity reads, or it has no measurement to
        // show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        intent.putExtra("fragmentId", fragmentId);
        intent.putExtra("measurementObject", measurement);
        return showResult(intent);
    }

    private static ResultActivity showBmiResult() {
        return showResultFor("bmi", new BodyMeasurement(180, 81, 30, "male", 0));
    }

    private static File screenshot() {
        return new File(Environment.getExternalStorageDirectory(), "temp/score_result.jpg");
    }

    private static void assertSharedScreenshot(ResultActivity activity) throws IOException {
        try (FileInputStream in = new FileInputStream(screenshot())) {
            // A JPEG file starts with the bytes 0xFF 0xD8, so these two reads confirm the
            // screenshot was saved as JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(activity.getString(R.string.share_message_default), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.talbetix.calculatorplus.provider", stream.getAuthority());
    }

    /**
     * One test for both branches: FileProvider keeps the storage root of its first use, and
     * Robolectric gives each test another external storage directory.
     */
    @Test
    public void shareAsksForStoragePermissionsFirstThenSharesTheScreenshot() throws IOException {
        ResultActivity activity = showBmiResult();
        activity.findViewById(R.id.shareButton).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The reply below has to use the same code, 1, to reach the share branch.
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Both permissions granted is the case that goes on to save and share.
        activity.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertSharedScreenshot(activity);

        // With the permissions now held, the second tap must share without asking. The screenshot
        // is deleted first so the check sees a freshly written file. assertTrue also proves the
        // first share wrote it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        assertTrue(screenshot().delete());
        activity.findViewById(R.id.shareButton).performClick();
        assertSharedScreenshot(activity);
    }

    @Test
    public void deniedStoragePermissionsShareNothing() {
        ResultActivity activity = showBmiResult();
        activity.findViewById(R.id.shareButton).performClick();
        activity.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(screenshot().exists());
        // Whatever intent comes next in the queue must not be a chooser.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void againEndsTheResultScreen() {
        ResultActivity activity = showBmiResult();
        activity.findViewById(R.id.againButton).performClick();
        // isFinishing turns true once finish has been called.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gymWorkoutOpensItsStorePageFromEveryResult() {
        // Waist, neck, hip and thigh are all filled, so the one measurement serves every result
        // type.
        BodyMeasurement measurement = new BodyMeasurement(170, 80, 30, "male", 0);
        measurement.setWaist(76);
        measurement.setNeck(38);
        measurement.setHip(90);
        measurement.setThigh(76);
        for (String id : new String[]{"bmi", "whtr", "bfp", "wlp"}) {
            ResultActivity activity = showResultFor(id, measurement);
            activity.findViewById(R.id.gymworkout).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            // The id is the failure message, so a failure names the result type.
            assertEquals(id, Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.planner.gymworkout", view.getDataString());
        }
    }
}
