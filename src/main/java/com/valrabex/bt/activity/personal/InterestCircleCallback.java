/*
 * HTTP listener for saving interest circles. On success it marks interests as collected in app
 * prefs, updates the AppConfig mode flags while keeping the current test mode, sets
 * HomeFra.needsReload and may open MainAct. It then sets the fragment's result to -1 (RESULT_OK)
 * and shows a toast.
 */
package com.valrabex.bt.activity.personal;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.main.home.HomeFra;
import com.valrabex.bt.util.AppConfig;

class InterestCircleCallback extends com.valrabex.lib.http.HttpTaskListener {
	final PersonalInterestCircleFra fra;

	InterestCircleCallback(PersonalInterestCircleFra personalInterestCircleFra, Class class1) {
		super(class1);
		fra = personalInterestCircleFra;
	}

	@Override
	public void onTaskFailed(int i, String s) {
		fra.showToast("");
	}

	public void onCircleSaved(String s) {
		BtApp.getAppPrefs().setInterestCollected(true);
		AppConfig.setModeFlags(AppConfig.isTestMode(), true);
		HomeFra.needsReload = true;
		// MainAct is started only when the fragment's needForwardMain is set, and always before
		// the result is set.
		if (fra.needForwardMain)
			MainAct.startMainAct(fra.getActivity());
		fra.setActivityResult(-1);
		fra.showToast("");
	}

	@Override
	public void onTaskResult(Object obj) {
		onCircleSaved((String) obj);
	}
}
