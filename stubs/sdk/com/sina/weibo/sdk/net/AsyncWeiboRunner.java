// Stand-in for the Weibo SDK (not served): plays the two Weibo open-API calls the app makes (users/show, friendships/create).
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers on the main thread. No real profile is known, so one is made from the uid. */
public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(final String url, final WeiboParameters params, final String httpMethod,
                             final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String response = answer(url, params);
                    if (listener != null) {
                        listener.onComplete(response);
                    }
                } catch (WeiboException e) {
                    if (listener != null) {
                        listener.onWeiboException(e);
                    }
                }
            }
        });
    }

    private static String answer(String url, WeiboParameters params) {
        String token = params.get("access_token");
        if (TextUtils.isEmpty(token)) {
            throw new WeiboException("no access token");
        }
        String path = url == null ? "" : url;
        // Both answer with the profile of the uid asked for (shown, or followed).
        if (path.endsWith("users/show.json") || path.endsWith("friendships/create.json")) {
            return user(params.get("uid"));
        }
        throw new WeiboException("not served by this stand-in: " + path);
    }

    private static String user(String uid) {
        if (TextUtils.isEmpty(uid)) {
            throw new WeiboException("no uid");
        }
        JSONObject user = new JSONObject();
        try {
            user.put("id", uid);
            user.put("screen_name", "weibo_" + uid);
            user.put("avatar_large", "");
            user.put("gender", "n");
            user.put("province", "");
            user.put("city", "");
            user.put("location", "");
            user.put("description", "");
            user.put("url", "");
            user.put("followers_count", 0);
            user.put("friends_count", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return user.toString();
    }
}
