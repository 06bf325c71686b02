/*
 * Completes phone registration once the server returns the User: the user is marked as a first
 * login and saved, account listeners are notified, login type 4 is stored, the push alias and
 * analytics id are set to the user id, init info and mode flags are saved, and the screen
 * navigates on and finishes. On failure handleRegisteredPhone may take over the error code for the
 * phone; otherwise a toast shows the server message or a default, and the login button is reset
 * either way.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.util.AnalyticsHelper;
import com.valrabex.bt.util.AppConfig;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.lib.http.JsonCallback;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 注册
 *
 */
class RegisterCallback extends JsonCallback
{
    final LoginAct activity;
    final String phone;

    RegisterCallback(LoginAct activity, Class clazz, String phone)
    {
        super(clazz);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {
        if (!activity.handleRegisteredPhone(code, phone))
        {
            if (!StringUtils.isEmpty(msg))
            {
                ToastUtils.showMessage(msg);
            }
            else
            {
                ToastUtils.showMessage("注册失败");
            }
        }
        activity.loginButton.reset();
    }

    public void onRegistered(User user)
    {
        user.setIs_first_login("1");
        BtApp.getAccountPrefs().saveUser(user);
        AccountManager.getInstance().notifyUserLogin(user);
        BtApp.getAccountPrefs().setLoginType(4);
        MiPushClient.setAlias(activity.getApplicationContext(), user.getUser_id(), null);
        AnalyticsHelper.setUserId(user.getUser_id());
        BtApp.getAppPrefs().saveUserInitInfo(user.getInit_user_type(), user.getIs_circle());
        AppConfig.setModeFlags(user.isUserTypeTest(), user.isUserTypeTestHasGroup());
        activity.navigateAfterLogin();
        activity.finish();
    }

    @Override
    public void onTaskResult(Object obj)
    {
        onRegistered((User) obj);
    }
}
