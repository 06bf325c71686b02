package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs once the nickname field is laid out: focuses it and opens the keyboard for it.
 */
class NicknameEditPostTask implements Runnable {

	final PersonalEditInfoAct activity;

	NicknameEditPostTask(PersonalEditInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		activity.nicknameEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(activity.nicknameEdit, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
