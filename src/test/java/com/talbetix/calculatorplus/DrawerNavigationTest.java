/*
 * Checks the navigation drawer. Each screen row must do four things: put its fragment in the
 * container, set the toolbar title, close the drawer, and leave only that row selected. About
 * starts a store-page VIEW intent but keeps the current fragment, while the selection still moves
 * to About. The second test checks that the selected screen survives recreation. It also checks
 * that opening the drawer once records the navigation_drawer_learned preference, and that the next
 * launch then starts with the drawer closed.
 */
package com.talbetix.calculatorplus;

import static com.talbetix.calculatorplus.Screens.runFrames;
import static com.talbetix.calculatorplus.Screens.startHome;
import static com.talbetix.calculatorplus.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetix.calculatorplus.fragment.BmiInputFragment;
import com.talbetix.calculatorplus.fragment.BodyFatFragment;
import com.talbetix.calculatorplus.fragment.HistoryFragment;
import com.talbetix.calculatorplus.fragment.WhtrInputFragment;
import com.talbetix.calculatorplus.fragment.WlpInputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DrawerNavigationTest {
    /**
     * The arrays are indexed by drawer position. SCREENS has five entries because About, position
     * 5, shows no fragment.
     */
    private static final String[] TITLES = {"BMI", "Waist to height", "Body fat", "Weight loss", "History", "About"};
    private static final Class<?>[] SCREENS = {BmiInputFragment.class, WhtrInputFragment.class,
            BodyFatFragment.class, WlpInputFragment.class, HistoryFragment.class};

    /**
     * All six rows must be laid out, or findViewHolderForAdapterPosition returns null. The "row i"
     * message names the row that failed.
     */
    private static void assertOnlySelected(HomeActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.drawerList);
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals("row " + i, i == position, list.findViewHolderForAdapterPosition(i).itemView.isSelected());
        }
    }

    private static Fragment screen(HomeActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void rowsSwapTheScreenAndAboutOpensTheStorePage() {
        HomeActivity activity = startHome();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_actionbar);
        DrawerLayout drawer = activity.findViewById(R.id.drawer);

        // BMI is the starting screen, so visiting it last makes every tap change the screen.
        for (int position : new int[]{1, 2, 3, 4, 0}) {
            tapRow(activity, position);
            assertEquals(SCREENS[position], screen(activity).getClass());
            assertEquals(TITLES[position], toolbar.getTitle().toString());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            assertOnlySelected(activity, position);
        }

        Fragment before = screen(activity);
        tapRow(activity, 5);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.talbetix.calculatorplus", intent.getDataString());
        // It must be the same fragment instance, so About leaves the container untouched.
        assertEquals(before, screen(activity));
        assertOnlySelected(activity, 5);
    }

    @Test
    public void selectionSurvivesRecreationAndAnOpenedDrawerStaysClosedNextTime() {
        // The controller is kept, unlike with startHome, so the activity can be recreated.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        tapRow(controller.get(), 2);

        HomeActivity recreated = controller.recreate().get();
        // Lets the work posted during recreation, such as restoring the fragment, run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(recreated) instanceof BodyFatFragment);
        assertOnlySelected(recreated, 2);
        DrawerLayout drawer = recreated.findViewById(R.id.drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // Opening alone sets nothing. The drawer's slide has to be run through frames before the
        // preference reads true.
        drawer.openDrawer(Gravity.START);
        runFrames(recreated);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(recreated)
                .getBoolean("navigation_drawer_learned", false));

        // A fresh launch that finds the preference set must keep the drawer closed, unlike the
        // first launch in StartTest.
        HomeActivity next = startHome();
        DrawerLayout nextDrawer = next.findViewById(R.id.drawer);
        assertFalse(nextDrawer.isDrawerOpen(Gravity.START));
    }
}
