package com.valrabex.bt;

/**
 * List spacer dimensions (R.dimen) and the app config value (R.integer).
 */
public final class AppPrefKeys {

    private AppPrefKeys() {
    }

    public static final int APP_CONFIG = R.integer.app_config;
    public static final int listFooterSpace = R.dimen.listFooterSpace;
    public static final int listHeaderSpace = R.dimen.listHeaderSpace;
    public static final int topicListFooterSpace = R.dimen.topicListFooterSpace;
    public static final int topicListHeaderSpace = R.dimen.topicListHeaderSpace;
}
