// Stand-in for the QQ open SDK (not served): profile of the signed-in user, built from its session.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service knows no real profile, so the answer holds a nickname made from the openid and
 * empty gender, place and picture fields.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (token == null || !token.isSessionValid()) {
                    listener.onError(new UiError(100030, "no valid QQ session", null));
                    return;
                }
                String openId = token.getOpenId();
                JSONObject answer = new JSONObject();
                try {
                    answer.put("ret", 0);
                    answer.put("nickname", "qq_" + openId.substring(0, Math.min(8, openId.length())).toLowerCase());
                    answer.put("gender", "");
                    answer.put("province", "");
                    answer.put("city", "");
                    answer.put("figureurl", "");
                    answer.put("figureurl_2", "");
                    answer.put("figureurl_qq_2", "");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(answer);
            }
        });
    }
}
