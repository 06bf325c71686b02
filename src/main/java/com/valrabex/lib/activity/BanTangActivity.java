/*
 * Adds three things to the ExActivity base: a report to UmengAgent on every resume and pause,
 * event reporting with an optional label, and one loading dialog per activity that subclasses show
 * and dismiss.
 */
package com.valrabex.lib.activity;

import android.app.Dialog;

import com.rentalor.activity.ExActivity;
import com.valrabex.lib.umeng.UmengAgent;
import com.valrabex.lib.util.BanTangDialogUtil;

/**
 * Base Activity of the lib screens: ExActivity's title bar plus analytics and a loading dialog.
 */
public abstract class BanTangActivity extends ExActivity {

	private Dialog mLoadingDialog;

	@Override
	protected void onResume() {
		super.onResume();
		UmengAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so it does not outlive its activity's
		// window.
		dismissLoadingDialog();
		super.onDestroy();
	}

	public void onUmengEvent(String event) {
		UmengAgent.onEvent(this, event);
	}

	public void onUmengEvent(String event, String label) {
		UmengAgent.onEvent(this, event, label);
	}

	protected void showLoadingDialog() {
		// The dialog is built on the first show and reused afterwards, so repeated calls never
		// stack a second dialog.
		if (mLoadingDialog == null) {
			mLoadingDialog = BanTangDialogUtil.getLoadingDimDialog(this, false);
		}
		// No dialog is shown for an activity that is already finishing, and a dialog already on
		// screen is left alone.
		if (!isFinishing() && !mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	protected void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
