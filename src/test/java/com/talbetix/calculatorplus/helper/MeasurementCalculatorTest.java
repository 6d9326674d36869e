/*
 * Plain JUnit checks of MeasurementCalculator's static functions. Each tier starts exactly at its
 * lower bound, and some bounds depend on gender or childhood. The body-fat formula uses the hip
 * for women only and accepts inch inputs when given unit flag 1. Parsed input takes a comma
 * decimal separator and is rounded to one place.
 */
package com.talbetix.calculatorplus.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MeasurementCalculatorTest {

    @Test
    public void bmiTiersChangeExactlyAtEachBound() {
        double[] bounds = {18.5, 25.0, 30.0, 35.0, 40.0};
        for (int i = 0; i < bounds.length; i++) {
            // Math.nextDown gives the largest double below a bound. BMI 24.999... must be tier 1
            // and 25.0 tier 2.
            assertEquals(i, MeasurementCalculator.getBmiCategory(Math.nextDown(bounds[i])));
            assertEquals(i + 1, MeasurementCalculator.getBmiCategory(bounds[i]));
        }
        // NaN must fall into the top tier, 5.
        assertEquals(5, MeasurementCalculator.getBmiCategory(Double.NaN));
    }

    @Test
    public void waistToHeightBoundsDependOnGenderAndChildhood() {
        // At 0.49 a man is in tier 2 but a woman in tier 3. An unknown gender gets the woman's
        // tier at this value.
        assertEquals(2, MeasurementCalculator.getWhtrCategory(0.49, "male"));
        assertEquals(3, MeasurementCalculator.getWhtrCategory(0.49, "female"));
        assertEquals(3, MeasurementCalculator.getWhtrCategory(0.49, "unknown"));
        assertEquals(1, MeasurementCalculator.getWhtrCategory(0.45, "children"));
        // Children change from tier 3 to tier 4 exactly at 0.64. Men reach the top tier, 5, by
        // 0.63.
        assertEquals(3, MeasurementCalculator.getWhtrCategory(Math.nextDown(0.64), "children"));
        assertEquals(4, MeasurementCalculator.getWhtrCategory(0.64, "children"));
        assertEquals(5, MeasurementCalculator.getWhtrCategory(0.63, "male"));
    }

    @Test
    public void bodyFatBoundsDependOnGender() {
        // At 14.0 a man is already in tier 2 while a woman is only in tier 1.
        assertEquals(0, MeasurementCalculator.getBodyFatCategory(Math.nextDown(6.0), "male"));
        assertEquals(2, MeasurementCalculator.getBodyFatCategory(14.0, "male"));
        assertEquals(1, MeasurementCalculator.getBodyFatCategory(14.0, "female"));
        assertEquals(3, MeasurementCalculator.getBodyFatCategory(Math.nextDown(32.0), "female"));
        assertEquals(4, MeasurementCalculator.getBodyFatCategory(32.0, "female"));
    }

    @Test
    public void bodyFatFormulasUseTheHipForWomenOnlyAndConvertInches() {
        assertEquals(16.436, MeasurementCalculator.calculateBodyFatPercent("male", 178, 85, 38, 0, 0), 0.001);
        // The man's result is the same with hip 0 or 120, so his formula ignores the hip. A
        // woman's result rises from about 24.86 to 27.43 when her hip goes from 95 to 100.
        assertEquals(16.436, MeasurementCalculator.calculateBodyFatPercent("male", 178, 85, 38, 120, 0), 0.001);
        assertEquals(24.856, MeasurementCalculator.calculateBodyFatPercent("female", 165, 70, 32, 95, 0), 0.001);
        assertEquals(27.426, MeasurementCalculator.calculateBodyFatPercent("female", 165, 70, 32, 100, 0), 0.001);
        // The man's inputs converted to inches (cm / 2.54) with unit flag 1 must give the same
        // 16.436 as the metric call.
        assertEquals(16.436, MeasurementCalculator.calculateBodyFatPercent("male", 178 / 2.54, 85 / 2.54, 38 / 2.54, 0, 1), 0.001);
    }

    @Test
    public void parseOneDecimalTakesACommaAndRounds() {
        // "72,46" parses as 72.46 and rounds to 72.5. "16.44%" loses its percent sign and then
        // becomes 16.4.
        assertEquals(72.5, MeasurementCalculator.parseOneDecimal("72,46"), 0);
        assertEquals(16.4, MeasurementCalculator.parseOneDecimal(MeasurementCalculator.stripPercent("16.44%")), 0);
    }
}
