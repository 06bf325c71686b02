// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): sign-in is not available, so there is never a session.
package com.alibaba.sdk.android.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;

public class LoginService {

    /** Code of every failure this stand-in reports. */
    public static final int NOT_AVAILABLE = -1;

    private final Session session = new Session();

    public Session getSession() {
        return session;
    }

    /** Answers callback.onFailure on the main thread. */
    public void showLogin(Activity activity, final LoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(NOT_AVAILABLE, "Taobao sign-in is not available");
                }
            }
        });
    }

    /** No one is signed in, so sign-out succeeds at once (on the main thread). */
    public void logout(Activity activity, final LogoutCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
