package com.talbetix.calculatorplus;

import android.app.Application;

public class AppController extends Application {


    /**
     * HomeActivity reads this value when building the toolbar drawable, so both use one palette.
     */
    public static final int paletteId = ThemeColors.PRIMARY_PALETTE;


    @Override
    public void onCreate() {
        super.onCreate();
        b.a.a.b_2.a(this);
        b.a.a.b_2.a(paletteId);
    }
}
