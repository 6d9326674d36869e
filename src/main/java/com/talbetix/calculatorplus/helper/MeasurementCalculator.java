/*
 * Static helpers for the calculators: BMI and body fat formulas, category lookups, number parsing,
 * and sharing a screenshot. Each category method returns the index of the first bound the value is
 * below, or the table length when no bound is higher, so the tables must stay ascending. The
 * screenshot flow runs in order: captureView gives a bitmap, saveScreenshot writes it to
 * temp/score_result.jpg on external storage, and shareResult sends that same file through
 * FileProvider.
 */
package com.talbetix.calculatorplus.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.talbetix.calculatorplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MeasurementCalculator {
    /**
     * Each body fat table has four bounds, so its categories run from 0 to 4.
     */
    private static final double[] bfpMaleBounds = {6.0d, 14.0d, 18.0d, 25.0d};
    private static final double[] bfpFemaleBounds = {14.0d, 21.0d, 25.0d, 32.0d};
    private static final double[] whtrMaleBounds = {0.35d, 0.43d, 0.53d, 0.58d, 0.63d};
    private static final double[] whtrFemaleBounds = {0.35d, 0.42d, 0.49d, 0.54d, 0.58d};
    private static final double[] whtrChildBounds = {0.35d, 0.46d, 0.52d, 0.64d};
    /**
     * A BMI of 24.9 gives category 1, and 40.0 gives 5 because it is not below any bound.
     */
    private static final double[] bmiBounds = {18.5d, 25.0d, 30.0d, 35.0d, 40.0d};

    /**
     * Divides the second argument by the first: ratio(170, 85) is 0.5. A divisor of 0 gives
     * infinity or NaN.
     */
    public static double ratio(double divisor, double dividend) {
        return dividend / divisor;
    }

    /**
     * Unit 0 expects centimeters and kilograms: 170 cm and 65 kg give 65 / 1.7² = 22.49. Any other
     * unit uses inches and pounds scaled by 703: 67 in and 150 lb give about 23.49.
     */
    public static double calculateBmi(Context context, int age, double height, double weight, int unit) {
        double relativeHeight;

        if (unit == 0) { // "CM"
            relativeHeight = height / 100;
            return weight / (relativeHeight * relativeHeight);
        }
        return (weight / (height * height)) * 703;
    }

    /**
     * "72,46" becomes 72.46, is formatted with "#.#" to "72.5", and is parsed back as 72.5. The US
     * symbols keep the point as the separator so that Double.valueOf can read the result.
     */
    public static double parseOneDecimal(String number) {
        DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(df.format(Double.valueOf(number.replace(",", ".")).doubleValue()));
    }

    /**
     * Inch inputs are first multiplied by 2.54, so the formula always works in centimeters. A male
     * with height 180, waist 85 and neck 38 gets 495 / 1.0620 − 450 ≈ 16.11. A waist minus neck of
     * 0 or less (waist plus hip minus neck for females) gives log10 of zero or a negative number.
     */
    public static double calculateBodyFatPercent(String gender, double measurementHeight, double measurementWaist, double measurementNeck, double measurementHip, int unit) {
        double bfp;

        if (unit == 1) {
            measurementHeight *= 2.54D;
            measurementWaist *= 2.54D;
            measurementNeck *= 2.54D;
            measurementHip *= 2.54D;
        }
        if (gender.equals("male")) {
            bfp = 495 / ((1.0324D - (0.19077D * Math.log10(measurementWaist - measurementNeck))) + (0.15456D * Math.log10(measurementHeight)));
        } else {
            bfp = 495 / (((1.29579D - (0.35004D * Math.log10(((measurementWaist + measurementHip) - measurementNeck)))) + (0.22100D * Math.log10(measurementHeight))));
        }
        return bfp - 450;
    }

    public static int getBmiCategory(double value) {
        for (int i = 0; i < bmiBounds.length; i++) {
            if (value < bmiBounds[i]) {
                return i;
            }

        }
        return bmiBounds.length;
    }

    /**
     * Only "male" selects the male bounds, and any other string uses the female bounds.
     */
    public static int getBodyFatCategory(double value, String gender) {
        double[] bounds = bfpFemaleBounds;
        if (gender.equals("male")) {
            bounds = bfpMaleBounds;
        }
        for (int i = 0; i < bounds.length; i++) {
            if (value < bounds[i]) {
                return i;
            }

        }
        return bounds.length;
    }

    /**
     * The bitmap is built from the drawing cache of the window's root view before the cache is
     * turned off again.
     */
    public static Bitmap captureView(View view) {
        View rootView = view.getRootView();
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * The file is not checked for existence here. The authority is the package name plus
     * ".provider".
     */
    public static Uri getScreenshotUri(Context context) {
        String SavePath = Environment.getExternalStorageDirectory() + "/temp/";
        File file = new File(SavePath, "score_result.jpg");
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
    }

    /**
     * Any previous file is deleted and replaced with a JPEG at quality 90. Write errors are
     * printed and not thrown.
     */
    public static void saveScreenshot(Bitmap bitmap) {
        String SavePath = Environment.getExternalStorageDirectory() + "/temp/";
        File dir = new File(SavePath);
        dir.mkdirs();
        File file = new File(SavePath, "score_result.jpg");
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Text made only of whitespace counts as empty.
     */
    public static boolean isEmpty(EditText editText) {
        if (editText.getText().toString().trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Going from 80 to 76 gives (76 − 80) × 100 / 80 = −5. An initial value of 0 gives infinity or
     * NaN.
     */
    public static double percentChange(double initial, double current) {
        return (current - initial) * 100 / initial;
    }

    /**
     * "children" selects a four-bound table (categories 0 to 4), and "male" or any other value
     * selects a five-bound table (categories 0 to 5).
     */
    public static int getWhtrCategory(double value, String gender) {
        double[] bounds = whtrFemaleBounds;

        switch (gender) {
            case "male":
                bounds = whtrMaleBounds;
                break;
            case "children":
                bounds = whtrChildBounds;
                break;
        }
        for (int i = 0; i < bounds.length; i++) {
            if (value < bounds[i]) {
                return i;
            }

        }
        return bounds.length;
    }

    /**
     * Every "%" is removed, so "12.5%" becomes "12.5".
     */
    public static String stripPercent(String string) {
        if (string.contains("%")) {
            return string.replaceAll("%", "");
        }
        return string;
    }

    /**
     * The type is set twice, and "image/jpeg" is the value that stays, while the text extra goes
     * along with the image. The read-permission flag lets the chosen app open the FileProvider
     * URI.
     */
    public static void shareResult(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_message_default));
        intent.setType("text/plain");

        Uri imageUri = getScreenshotUri(context);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/jpeg");

        context.startActivity(Intent.createChooser(intent, context.getResources().getText(R.string.share_context)));
    }
}
