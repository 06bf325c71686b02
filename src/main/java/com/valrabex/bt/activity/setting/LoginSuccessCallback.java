/*
 * Completes a login once the server returns the User: it saves the user and login type, refreshes
 * the user info cache, notifies account listeners, sets the push alias when feature one is on,
 * sets the analytics id, and saves init info and mode flags. First-time users also go through
 * updateUserInfo, and type 3 logins run initShareInfo when feature three is on. Failures show the
 * server message or a default and only dismiss the progress dialog.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.push.MiPushReceiver;
import com.valrabex.bt.util.AnalyticsHelper;
import com.valrabex.bt.util.AppConfig;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.lib.http.JsonCallback;

class LoginSuccessCallback extends JsonCallback
{
    final LoginAct activity;
    final int loginType;

    LoginSuccessCallback(LoginAct activity, Class clazz, int loginType)
    {
        super(clazz);
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMsg)
    {
        ToastUtils.showMessage(StringUtils.isEmpty(errorMsg) ? "登陆失败" : errorMsg);
        activity.dismissProgressDialog();
    }

    public void onLoggedIn(User user)
    {
        BtApp.getAccountPrefs().saveUser(user);
        BtApp.getAccountPrefs().setLoginType(loginType);
        BtApp.getUserInfoCache().update(user);
        AccountManager.getInstance().notifyUserLogin(user);
        if (AppConfig.getFeatureOne())
        {
            MiPushReceiver.setAliasUserIdIfLogin(activity.getApplicationContext());
        }
        AnalyticsHelper.setUserId(user.getUser_id());
        if (user.isFirstLogin())
        {
            activity.updateUserInfo(loginType);
        }
        BtApp.getAppPrefs().saveUserInitInfo(user.getInit_user_type(), user.getIs_circle());
        AppConfig.setModeFlags(user.isUserTypeTest(), user.isUserTypeTestHasGroup());
        if (loginType == 3 && AppConfig.getFeatureThree())
        {
            activity.initShareInfo();
        }
        // Navigation and finishing come last, after all account state has been stored.
        activity.navigateAfterLogin();
        activity.dismissProgressDialog();
        activity.finish();
    }

    @Override
    public void onTaskResult(Object obj)
    {
        onLoggedIn((User) obj);
    }
}
