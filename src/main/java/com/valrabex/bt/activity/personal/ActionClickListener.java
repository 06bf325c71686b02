package com.valrabex.bt.activity.personal;

import android.view.View;

/**
 * The title's edit button of the liked-products page: switches between browsing and ticking
 * products, where the bottom bar offers move and delete.
 */
class ActionClickListener implements View.OnClickListener {

    final ProductLikesFragment fragment;

    boolean editing;

    ActionClickListener(ProductLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        editing = !editing;
        fragment.listAdapter.setEditMode(editing);
        if (editing) {
            fragment.trackEvent("click_Edit");
            fragment.hideContent();
            fragment.updateSelectedCount();
        } else {
            fragment.trackEvent("click_Cancel");
            fragment.uncheckAll();
            fragment.listAdapter.setSelectedCount(0);
            fragment.showContent();
            if (fragment.selectedCountView != null) {
                fragment.selectedCountView.setText(fragment.folder.getTitle());
            }
        }
        fragment.listAdapter.notifyDataSetChanged();
    }
}
