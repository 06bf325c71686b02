// Stand-in for the Weibo SDK (not served): follow a Weibo user, through AsyncWeiboRunner.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Follows are answered locally by AsyncWeiboRunner with a made-up profile; a null token makes the
 * listener get a WeiboException.
 */
public class FriendshipsAPI {

    private final Context context;
    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void create(long uid, String screenName, RequestListener listener) {
        WeiboParameters params = new WeiboParameters(appKey);
        params.put("uid", String.valueOf(uid));
        params.put("screen_name", screenName);
        params.put("access_token", accessToken == null ? null : accessToken.getToken());
        new AsyncWeiboRunner(context).requestAsync("https://api.weibo.com/2/friendships/create.json", params, "POST",
                listener);
    }
}
