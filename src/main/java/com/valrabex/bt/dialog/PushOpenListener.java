/*
 * Handles the enable button. It marks push as enabled in BtApp before starting the push service,
 * then logs an event, shows a confirmation toast and dismisses the dialog.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.push.MiPushReceiver;
import com.valrabex.lib.stat.StatAgent;

class PushOpenListener implements View.OnClickListener {
    final PushNotifyDialog owner;

    PushOpenListener(PushNotifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BtApp.getInstance().setPushEnabled(true);
        MiPushReceiver.startPushService(owner.getContext());

        StatAgent.onEvent(owner.getContext(), "COUNT_OPEN_PUSH_NOTIFICATION_OPEN");
        ToastUtils.showMessage("设置成功");

        owner.dismiss();
    }
}
