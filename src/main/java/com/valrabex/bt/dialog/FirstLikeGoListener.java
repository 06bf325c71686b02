/*
 * Handles the view-likes button. It opens PersonalLikeAct from the dialog's owner activity for the
 * current user's id, logs a click event and then dismisses the dialog.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.personal.PersonalLikeAct;
import com.valrabex.lib.stat.StatAgent;

class FirstLikeGoListener implements View.OnClickListener {
    final FirstLikeDialog owner;

    FirstLikeGoListener(FirstLikeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PersonalLikeAct.launch(owner.getOwnerActivity(), BtApp.getInstance().getUser().getUser_id());
        StatAgent.onEvent(owner.getContext(), "CLICK_PRODUCT_FIRST_LIKE_SUCCESS_VIEW");
        owner.dismiss();
    }
}
