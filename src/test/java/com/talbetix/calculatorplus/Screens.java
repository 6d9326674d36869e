/*
 * Static helpers that the activity tests use to act as a user would. They start HomeActivity, tap
 * drawer rows, type into and read fields, tap Calculate and capture the intent it starts, open
 * ResultActivity from that intent, and read a view's solid background colour. They are meant to be
 * called in the user's order: tapRow picks an input screen, type fills it, calculate returns an
 * intent, and that intent goes to showResult. Every call leaves the main looper idle or advanced,
 * so asserts see settled views.
 */
package com.talbetix.calculatorplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Drives the app's screens as a user does.
 */
final class Screens {

    static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Robolectric draws no frames, so the drawer's slide is run here as drawing would run it.
     */
    static void runFrames(HomeActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        // 60 frames of 20 ms run 1.2 s of clock time. Each computeScroll moves the drawer's slide
        // one step, so an open or close reaches its end and fires its callbacks.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    static void tapRow(HomeActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.drawerList);
        // The row must already be laid out, or the view holder is null and the tap fails.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Tapping a row closes the drawer. Running the frames finishes that slide before any
        // isDrawerOpen check.
        runFrames(activity);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps Calculate and returns the intent that it started, or null.
     */
    static Intent calculate(HomeActivity activity) {
        activity.findViewById(R.id.buttonCalculate).performClick();
        // Takes the next started intent off the queue. It is null when Calculate started nothing,
        // as when a field is blank.
        return shadowOf(activity).getNextStartedActivity();
    }

    static ResultActivity showResult(Intent intent) {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Runs work posted while the result screen was set up, so its list and colours are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    static int background(View view) {
        // The view's background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * The class only holds static helpers and has no instances.
     */
    private Screens() {
    }
}
