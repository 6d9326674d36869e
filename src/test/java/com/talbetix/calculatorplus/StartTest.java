/*
 * Checks what the first launch shows. The toolbar background must be a LayerDrawable whose layer 1
 * paints FlatUI's SKY colour. The drawer must list six titled rows, each with a leading icon, and
 * start open. The BMI input fragment must fill the container.
 */
package com.talbetix.calculatorplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cengalabs.flatui.FlatUI;
import com.talbetix.calculatorplus.fragment.BmiInputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsToolbarOpenDrawerWithSixRowsAndBmiScreen() {
        HomeActivity activity = Screens.startHome();

        Toolbar toolbar = activity.findViewById(R.id.toolbar_actionbar);
        // HomeActivity gives the support action bar FlatUI's drawable: it lands on the Toolbar
        // only if the Toolbar is that bar.
        LayerDrawable background = (LayerDrawable) toolbar.getBackground();
        // Slot 2 of the SKY array is the shade that layer 1 must paint. The cast also requires
        // that layer to be a PaintDrawable.
        int skyColor = activity.getResources().getIntArray(FlatUI.SKY)[2];
        assertEquals(skyColor, ((PaintDrawable) background.getDrawable(1)).getPaint().getColor());

        RecyclerView list = activity.findViewById(R.id.drawerList);
        String[] titles = {"BMI", "Waist to height", "Body fat", "Weight loss", "History", "About"};
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // Each row view is itself the TextView. getChildAt works here only because all six
            // rows are laid out. Compound drawable 0 is the icon at the left.
            TextView row = (TextView) list.getChildAt(i);
            assertEquals(titles[i], row.getText().toString());
            assertNotNull(row.getCompoundDrawables()[0]);
        }

        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        // With fresh preferences, the first launch opens the drawer.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof BmiInputFragment);
    }
}
