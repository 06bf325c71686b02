package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's loading animation; the code is com.valrabex.BanTang.view.BtLoadingView, these are
 * the names the current screens call it by.
 */
public class BtLoadingView extends com.valrabex.BanTang.view.BtLoadingView {

    public BtLoadingView(Context context) {
        super(context);
    }

    public BtLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        show();
    }

    public void stopLoading() {
        hide();
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        hide();
    }
}
