/*
 * Checks that CategoryAdapter's row texts agree with MeasurementCalculator's tier functions. The
 * numbers parsed from row i's score text must classify as tier i, and both of its texts must take
 * palette colour i. BMI is checked, waist to height for men, women and children, and body fat for
 * men and women. Each tier function is passed as a lambda.
 */
package com.talbetix.calculatorplus.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talbetix.calculatorplus.R;
import com.talbetix.calculatorplus.ThemeColors;
import com.talbetix.calculatorplus.helper.MeasurementCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.DoubleToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {
    /**
     * The test application context, used both for the adapter and for reading the string arrays
     * and palettes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Row i's score text ("under B", "A to under B" or "A and over") states the range of tier i,
     * and the row takes colour i.
     */
    private void assertRowsStateTheirTiers(CategoryAdapter adapter, int rows, DoubleToIntFunction tier, int[] colors) {
        for (int i = 0; i < rows; i++) {
            // Each row is built with no view to reuse and no parent, so row i's result does not
            // depend on the rows before it.
            View row = adapter.getView(i, null, null);
            TextView score = row.findViewById(R.id.categoryScore);
            String text = score.getText().toString();
            List<Double> numbers = new ArrayList<>();
            // Pulls out each decimal number, ignoring any unit. "0.43 to under 0.53" yields [0.43,
            // 0.53].
            Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
            while (matcher.find()) {
                numbers.add(Double.valueOf(matcher.group()));
            }
            // Every row but the first has a lower bound, its first number, and that bound must
            // itself fall in tier i.
            if (!text.startsWith("under")) {
                assertEquals(text, i, tier.applyAsInt(numbers.get(0)));
            }
            // Upper bounds are exclusive. For "0.43 to under 0.53" on row 2, the largest double
            // below 0.53 must give 2 and 0.53 itself must give 3. The last row, "A and over", has
            // no upper bound.
            if (text.contains("under")) {
                double upper = numbers.get(numbers.size() - 1);
                assertEquals(text, i, tier.applyAsInt(Math.nextDown(upper)));
                assertEquals(text, i + 1, tier.applyAsInt(upper));
            }
            assertEquals(colors[i], score.getCurrentTextColor());
            assertEquals(colors[i], ((TextView) row.findViewById(R.id.categoryName)).getCurrentTextColor());
        }
    }

    private List<String> categories(int arrayId) {
        return Arrays.asList(context.getResources().getStringArray(arrayId));
    }

    @Test
    public void bmiRows() {
        CategoryAdapter adapter = new CategoryAdapter(context, R.layout.single_item, categories(R.array.bmi_category), "bmi");
        assertRowsStateTheirTiers(adapter, 6, MeasurementCalculator::getBmiCategory, ThemeColors.getExtendedPalette(context));
    }

    @Test
    public void waistToHeightRowsForMenWomenAndChildren() {
        // The row counts are given here rather than read from the adapter: six for men and women,
        // five for children.
        int[] rows = {6, 6, 5};
        String[] genders = {"male", "female", "children"};
        for (int g = 0; g < genders.length; g++) {
            String gender = genders[g];
            CategoryAdapter adapter = new CategoryAdapter(context, R.layout.single_item, categories(R.array.whtr_category), "whtr", gender);
            // gender is a fresh local on each pass, so the lambda captures the current gender.
            assertRowsStateTheirTiers(adapter, rows[g], value -> MeasurementCalculator.getWhtrCategory(value, gender),
                    ThemeColors.getAlternatePalette(context));
        }
    }

    @Test
    public void bodyFatRowsForMenAndWomen() {
        for (String gender : new String[]{"male", "female"}) {
            CategoryAdapter adapter = new CategoryAdapter(context, R.layout.single_item, categories(R.array.bfp_category), "bfp", gender);
            assertRowsStateTheirTiers(adapter, 5, value -> MeasurementCalculator.getBodyFatCategory(value, gender),
                    ThemeColors.getStandardPalette(context));
        }
    }
}
