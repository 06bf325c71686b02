// Stand-in for the QQ open SDK (not served): sign-in approves at once with a generated token and openid.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One session per app id for the whole process. A login answers its listener on the main thread
 * with {@code {"ret":0,"openid","access_token","expires_in"}}.
 */
public class QQAuth {

    /** Lifetime of a granted token, in seconds (90 days). */
    static final long EXPIRES_IN = 90L * 24 * 60 * 60;

    private static final Map<String, QQToken> TOKENS = new HashMap<String, QQToken>();

    private final QQToken token;

    private QQAuth(QQToken token) {
        this.token = token;
    }

    public static QQAuth createInstance(String appId, Context context) {
        synchronized (TOKENS) {
            QQToken token = TOKENS.get(appId);
            if (token == null) {
                token = new QQToken(appId);
                TOKENS.put(appId, token);
            }
            return new QQAuth(token);
        }
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        String openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        String accessToken = token.getAppId() + "." + UUID.randomUUID().toString().replace("-", "");
        token.setAccessToken(accessToken, EXPIRES_IN);
        token.setOpenId(openId);
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", accessToken);
            answer.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(answer);
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.clear();
    }
}
