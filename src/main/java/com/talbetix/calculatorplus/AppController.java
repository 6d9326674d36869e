/*
 * Application subclass that loads FlatUI defaults at process start and sets paletteId, which
 * HomeActivity also reads, as the default theme.
 */
package com.talbetix.calculatorplus;

import android.app.Application;

import com.cengalabs.flatui.FlatUI;

public class AppController extends Application {


    public static final int paletteId = ThemeColors.PRIMARY_PALETTE;


    @Override
    public void onCreate() {
        super.onCreate();
        FlatUI.initDefaultValues(this);
        FlatUI.setDefaultTheme(paletteId);
    }
}
