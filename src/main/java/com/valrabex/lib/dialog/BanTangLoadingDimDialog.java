package com.valrabex.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/** Loading dialog that dims the screen behind a spinner. */
public class BanTangLoadingDimDialog extends BanTangBaseDialog {

	public BanTangLoadingDimDialog(Context context) {
		super(context);
	}

	@Override
	protected void onDialogCreate(Bundle savedInstanceState) {
		setContentView(new ProgressBar(getContext()));
	}
}
