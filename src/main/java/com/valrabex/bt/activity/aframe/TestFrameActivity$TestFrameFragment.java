/*
 * A minimal frame fragment: once the activity exists it sets its layout and starts a frame load at
 * once, then shows the loaded result's toString in a text view.
 */
package com.valrabex.bt.activity.aframe;

import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.lib.http.HttpFrameParams;

public class TestFrameActivity$TestFrameFragment extends BtHttpFrameVFragment<Object> {

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected boolean invalidateContent(Object object) {
        ((TextView)findViewById(ViewIds.tvText)).setText(object.toString());
        // Always true, so the result counts as content whatever it holds.
        return true;
    }

    @Override
    protected HttpFrameParams getRequestParams(Object... query) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout is set after the activity is created, and the load starts right after it.
        setContentLayout(LayoutIds.fragmentTestFrame);
        executeFrameRefresh(new Object[0]);
    }
}
