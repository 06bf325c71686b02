// Stand-in for the Weibo SDK (not served): the same FriendshipsAPI under the second package name the code uses.
package com.sina.weibo.sdksrc.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class FriendshipsAPI extends com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI {

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }
}
