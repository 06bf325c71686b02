/*
 * Dialog shown after a first successful like. onCreate inflates it, binds the view-likes button to
 * FirstLikeGoListener and the close button to FirstLikeCloseListener, sets the app-wide first-like
 * flag to false and logs a count event.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.lib.stat.StatAgent;

/**
 * 首次点宝贝成功弹窗
 */
public class FirstLikeDialog extends BaseDialog {

    public FirstLikeDialog(Activity owner) {
        super(owner);
        setOwnerActivity(owner);
    }

    @Override
    protected void registerDialog() {
    }

    private void bindButtons(){
        findViewById(ViewIds.viewLikes).setOnClickListener(new FirstLikeGoListener(this));
        findViewById(ViewIds.close).setOnClickListener(new FirstLikeCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.dialog_first_like);

        bindButtons();

        // The flag is cleared when the dialog is created, not when it is dismissed.
        BtApp.getInstance().setShowFirstLikeDialog(false);

        StatAgent.onEvent(getContext(), "COUNT_PRODUCT_FIRST_LIKE_SUCCESS");
    }
}
