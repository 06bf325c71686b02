// Stand-in for the QQ open SDK (not served): entry object; shares the app id's session with QQAuth.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQAuth auth;

    private Tencent(QQAuth auth) {
        this.auth = auth;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(QQAuth.createInstance(appId, context));
    }

    public QQToken getQQToken() {
        return auth.getQQToken();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return auth.login(activity, scope, listener);
    }

    /** Sign-in answers without leaving the app, so no activity result is QQ's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** expiresIn: seconds, as text. */
    public void setAccessToken(String accessToken, String expiresIn) {
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        auth.getQQToken().setAccessToken(accessToken, seconds);
    }

    public void setOpenId(String openId) {
        auth.getQQToken().setOpenId(openId);
    }
}
