/*
 * Dialog whose only content is a loading view built in code and sized from 46 dp and 8 dp; its
 * animation runs between onStart and onStop.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.valrabex.bt.view.BtLoadingView;

/**
 * 加载数据的loading弹窗
 */
public class LoadingDialog extends BaseDialog {
    private BtLoadingView loadingView;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = new BtLoadingView(getContext());
        setContentView(loadingView, LayoutParamsUtils.newParams(DensityUtils.dpToPx(46f),
                DensityUtils.dpToPx(8f)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairing start with onStart and stop with onStop ties the animation to visibility;
        // onCreate has always built loadingView by the time onStart runs.
        loadingView.startLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        loadingView.stopLoading();
    }

}
