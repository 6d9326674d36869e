package com.talbetix.calculatorplus.helper;

import android.content.Context;
import android.preference.PreferenceManager;

public class WeightPrefs {
    /**
     * Stored as the double's bits in a long, so this reads back the saved weight exactly, or 0 if
     * nothing was saved.
     */
    public static double getWeight(Context context) {
        return Double.longBitsToDouble(PreferenceManager.getDefaultSharedPreferences(context).getLong("weight", 0));
    }

    public static void setWeight(Context context, double weight) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("weight", Double.doubleToLongBits(weight)).commit();
    }
}
