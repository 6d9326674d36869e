/*
 * Holds the title and icon of one navigation drawer row. NavigationDrawerFragment builds these
 * from resources.
 */
package com.talbetix.calculatorplus.model;

import android.graphics.drawable.Drawable;

public class DrawerItem {
    private Drawable icon;
    private String title;

    public DrawerItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }
}
