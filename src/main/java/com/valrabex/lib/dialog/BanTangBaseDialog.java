/*
 * Dialog base that removes the window title and then hands content building to the onDialogCreate
 * hook, which subclasses override.
 */
package com.valrabex.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the lib dialogs: no system title; subclasses build their content in onDialogCreate.
 */
public class BanTangBaseDialog extends Dialog {

	public interface OnBanTangDialogClickListener {
		void onClick(BanTangBaseDialog dialog);
	}

	public BanTangBaseDialog(Context context) {
		super(context);
	}

	public BanTangBaseDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before any content is set, so it comes ahead of
		// the hook that calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		onDialogCreate(savedInstanceState);
	}

	protected void onDialogCreate(Bundle savedInstanceState) {
	}
}
