package com.valrabex.bt.activity.product;

import android.widget.AbsListView;

import com.rentalor.view.Listview.OnListScrollListener;
import com.valrabex.bt.core.AppConstants;

/**
 * The older product page's list scroll: the title bar fades in as the product header scrolls
 * away.
 */
class ProductScrollListener implements OnListScrollListener {

    final ProductInfoFra fragment;

    ProductScrollListener(ProductInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.headerPager.fadeTo((int) (-fragment.headerView.getRootView().getTop()
                / (float) AppConstants.firstResolvedInt * 255));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
