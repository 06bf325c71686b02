/*
 * Click listener that reports each click to the VdsAgent and then calls finishActivity on its
 * ExFragment, finishing the host activity when attached.
 */
package com.rentalor.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FragmentFinishListener implements View.OnClickListener {
	
	final ExFragment fragment;
	
	FragmentFinishListener(ExFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		fragment.finishActivity();
	}

}
