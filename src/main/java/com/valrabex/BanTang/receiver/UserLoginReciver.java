/*
 * Receives broadcasts without acting on them, because onReceive has an empty body.
 */
package com.valrabex.BanTang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserLoginReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
