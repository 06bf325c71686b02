package com.valrabex.bt.activity.personal;

import android.view.View;

/**
 * The floating footer of the liked-products page opens the category filter.
 */
class FooterClickListener implements View.OnClickListener {

    final ProductLikesFragment fragment;

    FooterClickListener(ProductLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.categoryDialog.show();
    }
}
