/*
 * Keeps the older screens' calls working on the favorite interest adapter: the constructor passes
 * the span count on, and two methods forward to hasLocalChecked and setOnItemClickListener.
 */
package com.valrabex.bt.adapter.personal;

import com.rentalor.adapter.ItemClickListener;

/** The older screens' name of {@link com.valrabex.bt.adapter.favorite.InterestCategoryAdapter}. */
public class InterestCategoryAdapter extends com.valrabex.bt.adapter.favorite.InterestCategoryAdapter {

    public InterestCategoryAdapter(int spanCount) {
        super(spanCount);
    }

    public boolean hasCheckedItem() {
        return hasLocalChecked();
    }

    public void setOnItemViewClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
