/*
 * Closes the sign-in screen when the back icon of its title is tapped, after reporting the click
 * to the GrowingIO agent.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The back icon of the sign-in title bar closes the screen.
 */
class SignInHeaderClickListener implements View.OnClickListener {
	private final PersonalSignInFra fragment;

	SignInHeaderClickListener(PersonalSignInFra fragment) {
		this.fragment = fragment;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The fragment may be detached at the time of the tap, and then there is no activity to
		// finish.
		if (fragment.getActivity() != null) {
			fragment.getActivity().finish();
		}
	}
}
