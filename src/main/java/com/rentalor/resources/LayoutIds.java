/*
 * Holds two layout resource ids as compile-time int constants.
 */
package com.rentalor.resources;

public final class LayoutIds {
    public static final int firstLayoutResId = 2130903302;
    public static final int secondLayoutResId = 2130903303;

}
