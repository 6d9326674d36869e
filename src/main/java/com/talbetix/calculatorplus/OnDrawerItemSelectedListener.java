/*
 * Callback taking a zero-based drawer row index; HomeActivity implements it and DrawerAdapter
 * invokes it.
 */
package com.talbetix.calculatorplus;

public interface OnDrawerItemSelectedListener {
    void onDrawerItemSelected(int index);
}
