/*
 * Drives each input screen the way a user does, through the shared Screens helpers. A test types
 * into the home activity's fields and taps Calculate, then starts ResultActivity from the captured
 * intent and checks three things: the score text, the palette colour behind the score, and the
 * category rows. One HomeActivity is kept through each test, so the chosen screen, the unit toggle
 * and earlier field values carry over between the sub-cases of a test. Inputs written with a comma
 * as the decimal separator must give the same results as inputs written with a point.
 */
package com.talbetix.calculatorplus;

import static com.talbetix.calculatorplus.Screens.background;
import static com.talbetix.calculatorplus.Screens.calculate;
import static com.talbetix.calculatorplus.Screens.showResult;
import static com.talbetix.calculatorplus.Screens.startHome;
import static com.talbetix.calculatorplus.Screens.tapRow;
import static com.talbetix.calculatorplus.Screens.text;
import static com.talbetix.calculatorplus.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.TextView;

import com.cengalabs.flatui.FlatUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    /**
     * Rows are not read from laid-out children. Each one is built straight from the list's
     * adapter, with no view to reuse, and its categoryScore text is returned.
     */
    private static String scoreRow(ResultActivity result, int row) {
        ListView list = result.findViewById(R.id.listInformation);
        TextView score = list.getAdapter().getView(row, null, list).findViewById(R.id.categoryScore);
        return score.getText().toString();
    }

    @Test
    public void bmiInMetricAndImperialUnits() {
        HomeActivity home = startHome();
        // 81 kg at 1.80 m is 81 / 3.24 = 25.00, the score the next lines expect.
        type(home, R.id.inputHeight, "180");
        type(home, R.id.inputWeight, "81");
        type(home, R.id.inputAge, "30");
        ResultActivity result = showResult(calculate(home));
        assertEquals("25.00", text(result, R.id.textScore));
        assertEquals(ThemeColors.getExtendedPalette(result)[2], background(result.findViewById(R.id.textScore)));
        // The BMI category list must offer six rows.
        assertEquals(6, ((ListView) result.findViewById(R.id.listInformation)).getAdapter().getCount());

        // After the toggle the labels read inches and pounds, and the fields still hold the metric
        // values until they are retyped.
        home.findViewById(R.id.unitToggle).performClick();
        assertEquals("inches", text(home, R.id.labelUnitHeight));
        assertEquals("pounds", text(home, R.id.labelUnitWeight));
        type(home, R.id.inputHeight, "70");
        // "160,0" must parse as 160. 160 lb at 70 in is about 22.96, which falls in a lower
        // palette slot than 25.00.
        type(home, R.id.inputWeight, "160,0");
        result = showResult(calculate(home));
        assertEquals("22.96", text(result, R.id.textScore));
        assertEquals(ThemeColors.getExtendedPalette(result)[1], background(result.findViewById(R.id.textScore)));
    }

    @Test
    public void waistToHeightForAManAndForAChild() {
        HomeActivity home = startHome();
        // Row 1 opens the waist-to-height screen. The test reads the flipped gender toggle as the
        // man case.
        tapRow(home, 1);
        home.findViewById(R.id.toggleGenders).performClick();
        type(home, R.id.inputHeight, "170");
        type(home, R.id.inputWaist, "76");
        type(home, R.id.inputAge, "30");
        ResultActivity result = showResult(calculate(home));
        // 76 / 170 = 0.447, which lies in row 2's range, 0.43 to under 0.53.
        assertEquals("0.447", text(result, R.id.textScore));
        assertEquals(ThemeColors.getAlternatePalette(result)[2], background(result.findViewById(R.id.textScore)));
        assertEquals("0.43 to under 0.53", scoreRow(result, 2));

        // Only the age changes. At "14,9" the child bounds apply, so the same 0.447 now sits in
        // row 1 (0.35 to under 0.46) and takes palette colour 1.
        type(home, R.id.inputAge, "14,9");
        result = showResult(calculate(home));
        assertEquals(ThemeColors.getAlternatePalette(result)[1], background(result.findViewById(R.id.textScore)));
        assertEquals("0.35 to under 0.46", scoreRow(result, 1));

        home.findViewById(R.id.unitToggle).performClick();
        assertEquals("inches", text(home, R.id.labelUnitWaist));
    }

    @Test
    public void bodyFatForAMan() {
        HomeActivity home = startHome();
        // Row 2 is the body-fat screen. A hip is typed even though the man's formula in
        // MeasurementCalculatorTest ignores it.
        tapRow(home, 2);
        home.findViewById(R.id.toggleGenders).performClick();
        type(home, R.id.inputHeight, "178");
        type(home, R.id.inputWaist, "85");
        type(home, R.id.inputNeck, "38");
        type(home, R.id.inputHip, "90");
        type(home, R.id.inputAge, "30");
        ResultActivity result = showResult(calculate(home));
        assertEquals("16.44%", text(result, R.id.textScore));
        assertEquals(ThemeColors.getStandardPalette(result)[2], background(result.findViewById(R.id.textScore)));
        assertEquals(5, ((ListView) result.findViewById(R.id.listInformation)).getAdapter().getCount());
        assertEquals("under 6%", scoreRow(result, 0));
        // Retyping with a comma in the height and a point in the age must not change the 16.44%
        // result.
        type(home, R.id.inputHeight, "178,0");
        type(home, R.id.inputAge, "30.5");
        assertEquals("16.44%", text(showResult(calculate(home)), R.id.textScore));

        home.findViewById(R.id.unitToggle).performClick();
        assertEquals("inches", text(home, R.id.labelUnitNeck));
        assertEquals("inches", text(home, R.id.labelUnitHip));
    }

    @Test
    public void weightLossThenGainFromThePrefilledWeight() {
        HomeActivity home = startHome();
        // Row 3 is weight loss. Going from 80 to 76 is (76 - 80) / 80 = -5.0 %, shown against
        // FlatUI's GRASS colour.
        tapRow(home, 3);
        type(home, R.id.inputWeight, "80");
        type(home, R.id.inputWeightCurrent, "76");
        ResultActivity result = showResult(calculate(home));
        assertEquals("-5.0 %", text(result, R.id.textScore));
        assertEquals(result.getResources().getIntArray(FlatUI.GRASS)[2], background(result.findViewById(R.id.textScore)));

        // Reopening the screen prefills the weight field with the last current weight, 76.0.
        tapRow(home, 3);
        assertEquals("76.0", text(home, R.id.inputWeight));
        type(home, R.id.inputWeight, "80");
        type(home, R.id.inputWeightCurrent, "84,0");
        // Going from 80 to 84 is +5.0 %, and the colour switches to BLOOD.
        result = showResult(calculate(home));
        assertEquals("5.0 %", text(result, R.id.textScore));
        assertEquals(result.getResources().getIntArray(FlatUI.BLOOD)[2], background(result.findViewById(R.id.textScore)));

        home.findViewById(R.id.unitToggle).performClick();
        assertEquals("pounds", text(home, R.id.labelUnitWeightCurrent));
    }

    @Test
    public void aBlankFieldOnAnyInputScreenGivesAToastAndStartsNothing() {
        HomeActivity home = startHome();
        // Rows 0 to 3 are the four input screens. Each gets one field filled, weight on row 3 and
        // height elsewhere, so at least one field stays blank.
        for (int row = 0; row < 4; row++) {
            tapRow(home, row);
            type(home, row == 3 ? R.id.inputWeight : R.id.inputHeight, "80");
            // The toast queue is cleared first, so the latest toast must come from this tap. A
            // null from calculate means no activity was started.
            ShadowToast.reset();
            assertNull(calculate(home));
            assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        }
    }
}
