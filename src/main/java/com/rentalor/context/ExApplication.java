package com.rentalor.context;

import android.app.Application;
import android.content.Context;

/**
 * Application that keeps itself reachable for code without a Context (toasts, caches, prefs).
 */
public class ExApplication extends Application {

	private static ExApplication sInstance;

	public ExApplication() {
		sInstance = this;
	}

	public static Context getContext() {
		return sInstance;
	}
}
