/*
 * Gathers dimension resource ids, read as sizes with Resources.getDimensionPixelSize or
 * getDimension, together with one integer resource id.
 */
package com.valrabex.bt;

/**
 * Dimensions (R.dimen) and the app config value (R.integer).
 */
public final class DimenIds {

    private DimenIds() {
    }

    public static final int topic_detail_icon_size = R.dimen.topic_detail_icon_size;
    /**
     * This is an R.integer id, not a dimension, so it is read with getInteger, as
     * BtApp.getConfigInt(DimenIds.APP_CONFIG) does.
     */
    public static final int APP_CONFIG = R.integer.app_config;
    public static final int listFooterSpace = R.dimen.listFooterSpace;
    public static final int listHeaderSpace = R.dimen.listHeaderSpace;
    public static final int topicListFooterSpace = R.dimen.topicListFooterSpace;
    public static final int topicListHeaderSpace = R.dimen.topicListHeaderSpace;
}
