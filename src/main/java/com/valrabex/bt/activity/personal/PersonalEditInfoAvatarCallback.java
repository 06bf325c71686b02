package com.valrabex.bt.activity.personal;

/**
 * Runs once the keyboard is hidden after the title bar's close button: leaves the editor the
 * same way the back key does.
 */
class PersonalEditInfoAvatarCallback implements Runnable {

	final PersonalEditInfoAvatarClickListener listener;

	PersonalEditInfoAvatarCallback(PersonalEditInfoAvatarClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.handleBack(true);
	}
}
