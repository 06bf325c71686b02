package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the login, logout and user info broadcasts to the older main screen.
 */
class LoginReceiver extends BroadcastReceiver {

    final MainAct mainAct;

    LoginReceiver(MainAct mainAct) {
        this.mainAct = mainAct;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mainAct.handleAccountAction(intent);
    }
}
