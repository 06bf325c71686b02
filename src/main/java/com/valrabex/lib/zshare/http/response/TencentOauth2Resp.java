/*
 * Reads the token from the URL fragment, not JSON.
 */
package com.valrabex.lib.zshare.http.response;

import android.net.Uri;

import org.json.JSONObject;

/**
 * The QQ token, read from the redirect URL's fragment
 * (#access_token=..&expires_in=..&openid=..).
 */
public class TencentOauth2Resp extends SnsBaseOauth2Resp {

    @Override
    public void setDataFromJson(String url) {
        try {
            // A dummy host and question mark make the fragment parse as a query:
            // access_token=ab&expires_in=3600 gives token ab and expiry 3600.
            Uri uri = Uri.parse("http://x/?" + Uri.parse(url).getEncodedFragment());
            setAccessToken(uri.getQueryParameter("access_token"));
            setUid(uri.getQueryParameter("openid"));
            // A missing expires_in throws here, so success becomes false.
            setExpiresIn(Long.parseLong(uri.getQueryParameter("expires_in")));
            setSuccess(getAccessToken().length() > 0);
        } catch (Exception e) {
            setSuccess(false);
        }
    }

    @Override
    protected void onSetDataFromJson(JSONObject jsonObj) throws Exception {
    }
}
