package com.talbetix.calculatorplus.helper;

import android.content.Context;
import android.preference.PreferenceManager;

public class WeightPrefs {
    /**
     * Stored as a long, so this reads back a whole number, or 0 if nothing was saved.
     */
    public static double getWeight(Context context) {
        return (double) PreferenceManager.getDefaultSharedPreferences(context).getLong("weight", 0);
    }

    public static void setWeight(Context context, double weight) {
        // The cast truncates toward zero: 72.9 is stored as 72.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("weight", (long) weight).commit();
    }
}
