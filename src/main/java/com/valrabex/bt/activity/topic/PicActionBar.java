/*
 * Action bar widget for the picture screen. createView inflates its layout, wires three buttons to
 * this listener and keeps the indicator TextView. Every click is reported to the GrowingIO agent
 * and forwarded through notifyViewClick, so the owner tells the buttons apart by view id.
 * setIndicatorSelected toggles the indicator's selected state and needs createView to have run
 * first.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.animation.ViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

public class PicActionBar extends ViewWidget implements View.OnClickListener {
    // 指示器view.
    private TextView indicator;

    public PicActionBar(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... args) {
        View rootView = activity.getLayoutInflater().inflate(LayoutIds.do_, null);
        rootView.findViewById(ViewIds.bP).setOnClickListener(this);
        rootView.findViewById(ViewIds.bz).setOnClickListener(this);
        indicator = (TextView) rootView.findViewById(ViewIds.ia);
        rootView.findViewById(ViewIds.bQ).setOnClickListener(this);
        return rootView;
    }

    public void setIndicatorSelected(boolean selected) {
        indicator.setSelected(selected);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        notifyViewClick(v);
    }
}
