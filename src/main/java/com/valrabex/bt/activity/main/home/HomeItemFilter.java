/*
 * Answers whether the item at a given position should be visible.
 */
package com.valrabex.bt.activity.main.home;

public interface HomeItemFilter {

    boolean isItemVisible(int position);
}
