/*
 * Click listener that first reports each click to the VdsAgent and then finishes the ExActivity
 * passed to its constructor.
 */
package com.rentalor.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ActivityFinishListener implements View.OnClickListener {
	
	final ExActivity activity;
	
	ActivityFinishListener(ExActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		activity.finish();
	}

}
