/*
 * Click handler that only dismisses the FirstLikeDialog it was built with.
 */
package com.valrabex.bt.dialog;

import android.view.View;

class FirstLikeCloseListener implements View.OnClickListener {
    final FirstLikeDialog owner;

    FirstLikeCloseListener(FirstLikeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
