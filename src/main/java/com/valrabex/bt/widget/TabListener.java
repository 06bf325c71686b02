package com.valrabex.bt.widget;

/**
 * 底部 Tab Listener
 */
public interface TabListener {

    /**
     * tab选中
     */
    default void onTabSelected(int tabIndex) {
        onSortChanged(tabIndex);
    }

    /**
     * The sort bar's selection changed.
     */
    void onSortChanged(int sortMode);

}
