package com.talbetix.calculatorplus;

import android.content.Context;

import com.cengalabs.flatui.FlatUI;

/**
 * Helper class to return color lists built from the color palettes.
 */
public class ThemeColors {

    /*
     * The base primary palette
     */
    public static final int PRIMARY_PALETTE = FlatUI.SKY;

    public static final int SECONDARY_PALETTE = FlatUI.DEEP;

    /*
    * Returns a color palette based on the primary theme color. Includes 5 colors.
    *
    * Uses shade 2 of the primary palette, mixes in color from other palettes :)
    */
    public static int[] getStandardPalette(Context context) {
        // Each entry is index 2 of a colour array resource. Every array used here needs at least
        // three items, or this throws ArrayIndexOutOfBoundsException. There are five entries, so
        // CategoryAdapter's body-fat list can have at most five rows.
        int[] palette = new int[5];

        palette[0] = context.getResources().getIntArray(PRIMARY_PALETTE)[2];
        palette[1] = context.getResources().getIntArray(FlatUI.SEA)[2];
        palette[2] = context.getResources().getIntArray(FlatUI.GRASS)[2];
        palette[3] = context.getResources().getIntArray(FlatUI.ORANGE)[2];
        palette[4] = context.getResources().getIntArray(FlatUI.BLOOD)[2];

        return palette;
    }

    /**
     * Six colours, indexed by row position in CategoryAdapter's BMI list. Entry order is the row
     * order.
     */
    public static int[] getExtendedPalette(Context context) {
        int[] palette = new int[6];

        palette[0] = context.getResources().getIntArray(PRIMARY_PALETTE)[2];
        palette[1] = context.getResources().getIntArray(FlatUI.GRASS)[2];
        palette[2] = context.getResources().getIntArray(FlatUI.SAND)[2];
        palette[3] = context.getResources().getIntArray(FlatUI.ORANGE)[2];
        palette[4] = context.getResources().getIntArray(FlatUI.CANDY)[2];
        palette[5] = context.getResources().getIntArray(FlatUI.BLOOD)[2];

        return palette;
    }

    /**
     * Six colours for the waist-to-height rows. Unlike the extended palette, it takes SEA second
     * and leaves out CANDY.
     */
    public static int[] getAlternatePalette(Context context) {
        int[] palette = new int[6];

        palette[0] = context.getResources().getIntArray(PRIMARY_PALETTE)[2];
        palette[1] = context.getResources().getIntArray(FlatUI.SEA)[2];
        palette[2] = context.getResources().getIntArray(FlatUI.GRASS)[2];
        palette[3] = context.getResources().getIntArray(FlatUI.SAND)[2];
        palette[4] = context.getResources().getIntArray(FlatUI.ORANGE)[2];
        palette[5] = context.getResources().getIntArray(FlatUI.BLOOD)[2];

        return palette;
    }
}
