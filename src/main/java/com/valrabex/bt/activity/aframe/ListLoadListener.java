/*
 * Turns the XListView's pull-down and pull-up gestures into the fragment's refresh and loadMore,
 * checking the network first so that no page is requested while offline.
 */
package com.valrabex.bt.activity.aframe;

import com.rentalor.util.NetworkUtils;
import com.rentalor.view.Listview.XListViewListener;
import com.valrabex.bt.StringRes;

class ListLoadListener implements XListViewListener {
    final   BtHttpFrameXlvFragment   fragment;

    ListLoadListener(BtHttpFrameXlvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean auto) {
        if (NetworkUtils.isNetworkConnected()) {
            fragment.refresh();
        } else {
            fragment.showToast(StringRes.networkUnavailable);
            // No request will stop the refresh header here, so it is stopped by hand.
            fragment.listView.stopRefresh();
        }
    }

    @Override
    public boolean onLoadMore() {
        if (NetworkUtils.isNetworkConnected()) {
            fragment.loadMore();
            return true;
        } else {
            fragment.showToast(StringRes.networkUnavailable);
            // Returns false when no page is requested.
            return false;
        }
    }

    @Override
    public boolean onAutoLoadMore() {
        if (NetworkUtils.isNetworkConnected()) {
            fragment.loadMore();
            return true;
        }

        // Unlike onLoadMore, an automatic load while offline fails silently, with no toast.
        return false;
    }

    @Override
    public void onFooterReset() {
    }
}
