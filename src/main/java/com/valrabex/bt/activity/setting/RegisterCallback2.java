/*
 * Handles the answer to RegisterAct's registration request. Both paths first dismiss the progress
 * dialog. A failure shows the server's message, or "注册失败" when it is empty. A success saves the
 * new user with login type 4, notifies account observers and analytics, and closes with RESULT_OK.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.util.AnalyticsHelper;
import com.valrabex.lib.http.JsonCallback;

/**
 * 注册 with phone, password and code: the new user is stored and logged in, and the screen closes.
 */
class RegisterCallback2 extends JsonCallback
{
    final RegisterAct activity;

    RegisterCallback2(RegisterAct activity, Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {
        activity.dismissDialog();
        ToastUtils.showMessage(StringUtils.isEmpty(msg) ? "注册失败" : msg);
    }

    @Override
    public void onTaskResult(Object obj)
    {
        User user = (User) obj;
        // The first-login flag is set before saveUser, so the stored copy carries it.
        user.setIs_first_login("1");
        BtApp.getAccountPrefs().saveUser(user);
        BtApp.getAccountPrefs().setLoginType(4);
        AccountManager.getInstance().notifyUserLogin(user);
        AnalyticsHelper.setUserId(user.getUser_id());
        activity.dismissDialog();
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
