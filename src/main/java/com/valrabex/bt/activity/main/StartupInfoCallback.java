package com.valrabex.bt.activity.main;

import com.valrabex.bt.BtApp;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * The startup report of the older home (task 2): once it succeeds the prefs record it, so
 * requestStartupInfo skips it from then on. A failure leaves the flag, and the next start retries.
 */
class StartupInfoCallback extends HttpTaskCallback {
    final HomeFra fragment;

    StartupInfoCallback(HomeFra fragment, Class<?> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(Object data) {
        BtApp.getAppSettings().setDeviceInfoSended(true);
    }
}
