/*
 * Handles the server's answer to EditInfoAct's profile save. The keyboard is hidden as the request
 * starts. An answer whose result is true updates the stored user's nickname, returns nickname and
 * sign to the caller as an OK result, and shows the activity's delayed dialog.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.observer.account.AccountManager;

import org.json.JSONObject;

/** Answer of EditInfoAct's save: on success stores the nickname, hands both values back and shows the tip. */
class SaveInfoListener extends com.valrabex.lib.http.HttpTaskListener {

    final EditInfoAct activity;
    final View view;
    final String name;
    final String sign;

    SaveInfoListener(EditInfoAct activity, Class cls, View view, String name, String sign) {
        super(cls);
        this.activity = activity;
        this.view = view;
        this.name = name;
        this.sign = sign;
    }

    @Override
    public void onTaskPre() {
        super.onTaskPre();
        activity.editHelper.hideSoftInput(activity.nicknameEdit);
    }

    @Override
    public void onTaskFailed(int what, String msg) {
        ToastUtils.showMessage("");
    }

    @Override
    public void onTaskResult(Object obj) {
        try {
            // The raw answer is parsed as a JSON string. A false result shows the toast in the
            // else branch; a missing key or an answer that is not a string ends in the same toast
            // through the catch.
            if (new JSONObject((String) obj).getBoolean("result")) {
                activity.editHelper.hideSoftInput(view);
                User user = BtApp.getUserCenter().getUser();
                user.setNickname(name);
                BtApp.getUserCenter().saveUser(user);
                Intent intent = new Intent();
                intent.putExtra("nickname", name);
                intent.putExtra("sign", sign);
                activity.setResult(Activity.RESULT_OK, intent);
                // The user goes to AccountManager only after it has been saved locally with the
                // new nickname.
                AccountManager.cancelPendingTasks().updateInfo(user);
                activity.showDelayedDialog();
            } else {
                ToastUtils.showMessage("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage("");
        }
    }
}
