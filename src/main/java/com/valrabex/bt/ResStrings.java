/*
 * Holds one string-array resource id, read with Resources.getStringArray.
 */
package com.valrabex.bt;

/**
 * String arrays (R.array).
 */
public final class ResStrings {

    private ResStrings() {
    }

    public static final int imageSubjectNames = R.array.imageSubjectNames;
}
