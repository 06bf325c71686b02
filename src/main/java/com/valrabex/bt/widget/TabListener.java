package com.valrabex.bt.widget;

/**
 * 底部 Tab Listener
 */
public interface TabListener {

    /**
     * tab选中
     */
    void onTabSelected(int tabIndex);

}
