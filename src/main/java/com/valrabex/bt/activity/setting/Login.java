package com.valrabex.bt.activity.setting;

import android.app.Activity;

/** The older screens' name of {@link LoginAct}: each start opens the login screen. */
public class Login extends LoginAct {

	public static void startActivity(Activity activity) {
		launch(activity);
	}
}
