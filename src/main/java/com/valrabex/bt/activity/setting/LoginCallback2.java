/*
 * Turns the answer to LoginPhoneAct's login request into app state. A failure shows a message and
 * resets the login button. A success stores the user, passes the login on to account observers,
 * push, analytics and the app's mode flags, then ends LoginPhoneAct with RESULT_OK.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.push.MiPushReceiver;
import com.valrabex.bt.util.AnalyticsHelper;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.lib.http.JsonCallback;

/**
 * 手机号密码登录: the user is stored and logged in; the login screen that started this one routes on
 * from the OK result.
 */
class LoginCallback2 extends JsonCallback
{
    final LoginPhoneAct activity;

    LoginCallback2(LoginPhoneAct activity, Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {
        // An empty or null server message falls back to the fixed "登陆失败" text.
        ToastUtils.showMessage(StringUtils.isEmpty(msg) ? "登陆失败" : msg);
        activity.loginButton.reset();
    }

    @Override
    public void onTaskResult(Object obj)
    {
        // The cast holds only because the callback is built with the User class, so the parsed
        // object is a User.
        User user = (User) obj;
        BtApp.getAccountPrefs().saveUser(user);
        // Stores login type 4, the same value RegisterCallback2 records after a registration.
        BtApp.getAccountPrefs().setLoginType(4);
        AccountManager.getInstance().notifyUserLogin(user);
        MiPushReceiver.setAliasUserIdIfLogin(activity.getApplicationContext());
        AnalyticsHelper.setUserId(user.getUser_id());
        BtApp.getAppPrefs().saveUserInitInfo(user.getInit_user_type(), user.getIs_circle());
        AppConfig.setModeFlags(user.isUserTypeTest(), user.isUserTypeTestHasGroup());
        // The result must be set before finish() for the starting screen to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
