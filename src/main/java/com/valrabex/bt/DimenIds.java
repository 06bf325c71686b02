package com.valrabex.bt;

/**
 * Dimensions (R.dimen).
 */
public final class DimenIds {

    private DimenIds() {
    }

    public static final int topic_detail_icon_size = R.dimen.topic_detail_icon_size;
}
