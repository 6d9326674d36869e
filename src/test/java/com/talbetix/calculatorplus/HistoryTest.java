/*
 * Checks history. Save on a result screen writes a MeasurementRecord through HistoryStore, holding
 * the time and the score as shown. The History screen (row 4) then lists the records in the order
 * they were saved. The records also stay in the store when a new HomeActivity is launched. Both
 * tests read the stored data back through a new HistoryStore or a new activity, never through the
 * one that wrote it.
 */
package com.talbetix.calculatorplus;

import static com.talbetix.calculatorplus.Screens.calculate;
import static com.talbetix.calculatorplus.Screens.showResult;
import static com.talbetix.calculatorplus.Screens.startHome;
import static com.talbetix.calculatorplus.Screens.tapRow;
import static com.talbetix.calculatorplus.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talbetix.calculatorplus.helper.HistoryStore;
import com.talbetix.calculatorplus.model.MeasurementRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Opens BMI and saves the 25.00 result for 180 cm, 81 kg, age 30.
     */
    private static void saveBmi(HomeActivity home) {
        tapRow(home, 0);
        type(home, R.id.inputHeight, "180");
        type(home, R.id.inputWeight, "81");
        type(home, R.id.inputAge, "30");
        showResult(calculate(home)).findViewById(R.id.saveButton).performClick();
    }

    /**
     * Opens waist to height and saves the 76 / 170 result. The gender toggle is left as it is.
     */
    private static void saveWaistToHeight(HomeActivity home) {
        tapRow(home, 1);
        type(home, R.id.inputHeight, "170");
        type(home, R.id.inputWaist, "76");
        type(home, R.id.inputAge, "30");
        showResult(calculate(home)).findViewById(R.id.saveButton).performClick();
    }

    @Test
    public void saveStoresTheResultShown() {
        HomeActivity home = startHome();
        // Timestamps are stored in whole seconds. Bracketing the save between two readings bounds
        // the stored value.
        long before = System.currentTimeMillis() / 1000;
        saveBmi(home);
        long after = System.currentTimeMillis() / 1000;
        assertEquals("Saved to history", ShadowToast.getTextOfLatestToast());

        tapRow(home, 3);
        type(home, R.id.inputWeight, "80");
        type(home, R.id.inputWeightCurrent, "76");
        showResult(calculate(home)).findViewById(R.id.saveButton).performClick();

        tapRow(home, 2);
        home.findViewById(R.id.toggleGenders).performClick();
        type(home, R.id.inputHeight, "178");
        type(home, R.id.inputWaist, "85");
        type(home, R.id.inputNeck, "38");
        type(home, R.id.inputHip, "90");
        type(home, R.id.inputAge, "30");
        showResult(calculate(home)).findViewById(R.id.saveButton).performClick();

        List<MeasurementRecord> records = new HistoryStore(home).getHistory();
        assertEquals(3, records.size());
        MeasurementRecord bmi = records.get(0);
        assertTrue(before <= bmi.getTimestamp() && bmi.getTimestamp() <= after);
        assertEquals("bmi", bmi.getLabel());
        assertEquals(25.0, bmi.getScore(), 0);
        assertEquals(180, bmi.getHeight(), 0);
        assertEquals(81, bmi.getWeight(), 0);
        // A BMI record stores no waist, so the field stays 0.
        assertEquals(0, bmi.getWaist(), 0);
        assertEquals("wlp", records.get(1).getLabel());
        assertEquals(-5.0, records.get(1).getScore(), 0);
        assertEquals("bfp", records.get(2).getLabel());
        // The screen showed 16.44%, but the record keeps one decimal, 16.4.
        assertEquals(16.4, records.get(2).getScore(), 0);
    }

    @Test
    public void historyListsSavedRecordsInOrderAlsoAfterARestart() {
        HomeActivity home = startHome();
        // History is opened first, while empty. The saves below happen on other screens.
        tapRow(home, 4);
        saveBmi(home);
        saveWaistToHeight(home);
        // A record is written straight to the store, so the list must also show entries that were
        // not saved through a result screen.
        new HistoryStore(home).saveRecord(new MeasurementRecord(0, -5.0, "wlp", 80, 0, 0));

        // Reopening History rebuilds the list from the store, which now holds three records.
        tapRow(home, 4);
        ListView list = home.findViewById(R.id.historyList);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("BMI: 25.0", ((TextView) row.findViewById(R.id.line1)).getText().toString());
        assertEquals("Height: 180.0, weight: 81.0", ((TextView) row.findViewById(R.id.line2)).getText().toString());
        // The position view shows the row index starting at 0.
        assertEquals("0", ((TextView) row.findViewById(R.id.position)).getText().toString());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("Height: 170.0, waist: 76.0", ((TextView) row.findViewById(R.id.line2)).getText().toString());
        // Row 1's view is passed back in for reuse. The wlp record has no line2 text, so the old
        // waist line must be overwritten with "".
        row = list.getAdapter().getView(2, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.line2)).getText().toString());

        // A separately launched HomeActivity must list the same three records.
        HomeActivity restarted = startHome();
        tapRow(restarted, 4);
        assertEquals(3, ((ListView) restarted.findViewById(R.id.historyList)).getAdapter().getCount());
    }
}
