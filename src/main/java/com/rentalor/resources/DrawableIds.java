/*
 * Holds a single drawable resource id as a compile-time int constant.
 */
package com.rentalor.resources;

public final class DrawableIds {
    public static final int iconResId = 2130837588;

}
