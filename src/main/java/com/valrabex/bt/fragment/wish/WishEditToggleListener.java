/*
 * Toggles the wish detail fragment between normal browsing and manage mode. It switches the
 * adapter's edit state and pull-to-refresh together and records each switch as a click event.
 */
package com.valrabex.bt.fragment.wish;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class WishEditToggleListener implements View.OnClickListener {

private final PersonalSelfWishDetailFra fragment;

WishEditToggleListener( PersonalSelfWishDetailFra fragment ) {
    this.fragment = fragment;
}

@Override
@Instrumented
public void onClick( View v ) {
    VdsAgent.onClick(this, v);
    if (fragment.manageMode) {
        fragment.adapter.setEditMode(false);
        fragment.adapter.notifyDataSetChanged();
        fragment.manageMode = false;
        fragment.getListView().setRefreshEnabled(true);
        fragment.clearChecked();

        // Load-more is turned back on only when more than six items are listed.
        if (fragment.adapter.getCount() > 6) {
            fragment.getListView().setLoadMoreEnabled(true);
        }

        fragment.manageButton.setText("管理");

        if (fragment.titleText != null) {
            fragment.titleText.setText(fragment.folder.getTitle());
        }

        fragment.categoryBar.setVisibility(View.VISIBLE);

        fragment.trackClick("click_Cancel");

    } else {
        // Entering manage mode turns refresh off and replaces the title through
        // updateSelectionTitle; leaving restores the folder title, button text and category bar.
        fragment.trackClick("click_Edit");

        fragment.adapter.setEditMode(true);
        fragment.adapter.notifyDataSetChanged();
        fragment.getListView().setRefreshEnabled(false);
        fragment.manageMode = true;
        fragment.updateSelectionTitle();
    }
}
}
