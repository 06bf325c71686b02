// Stand-in for the Weibo SDK (not served): sign-in approves at once with a generated uid and token.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {

    /** Lifetime of a granted token, in seconds (30 days). */
    static final long EXPIRES_IN = 30L * 24 * 60 * 60;

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /** Answers listener.onComplete on the main thread with uid, access_token and expires_in. */
    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString(Oauth2AccessToken.KEY_UID, String.valueOf(1000000000L + new Random().nextInt(Integer.MAX_VALUE)));
        values.putString(Oauth2AccessToken.KEY_ACCESS_TOKEN,
                authInfo.getAppKey() + "." + UUID.randomUUID().toString().replace("-", ""));
        values.putString(Oauth2AccessToken.KEY_EXPIRES_IN, String.valueOf(EXPIRES_IN));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(values);
                }
            }
        });
    }

    /** Sign-in answers without leaving the app, so there is no activity result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
