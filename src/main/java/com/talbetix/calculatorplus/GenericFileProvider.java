/*
 * Empty subclass that inherits all behavior from the androidx FileProvider unchanged.
 */
package com.talbetix.calculatorplus;

public class GenericFileProvider extends androidx.core.content.FileProvider {
}
