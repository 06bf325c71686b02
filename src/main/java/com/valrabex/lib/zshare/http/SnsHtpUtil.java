package com.valrabex.lib.zshare.http;

import com.rentalor.http.params.HttpTaskParams;

/**
 * sns服务器请求工具
 * 
 */
public class SnsHtpUtil implements SnsHttpParams {

    /** Weibo's web API address, before oauth2/access_token, 2/users/show.json and 2/statuses/update.json. */
    public static String sinaApiUrl = "https://api.weibo.com/";

    /**
     * 获得新浪accessToken
     * 
     * @param appKey
     *            key
     * @param appSec
     *            Secret
     * @param redirectUri
     *            回调页面
     * @param code
     * @return sina accessToken请求
     */
    public static HttpTaskParams getSinaAccessToken(String appKey, String appSec, String redirectUri, String code) {
        // OAuth2 authorization-code exchange: the code from the redirect is traded together with
        // key and secret. redirect_uri has to match the one used in the authorize request.
        HttpTaskParams htp = HttpTaskParams.newPost(sinaApiUrl + "oauth2/access_token");
        htp.addParam("client_id", appKey);
        htp.addParam("client_secret", appSec);
        htp.addParam("grant_type", "authorization_code");
        htp.addParam("redirect_uri", redirectUri);
        htp.addParam("code", code);
        return htp;
    }

    /**
     * 发送新浪微博文本
     * 
     * @param accessToken
     * @param text
     * @return
     */
    public static HttpTaskParams updateWeibo(String accessToken, String text) {
        // Text-only post, sent as a plain form POST to the update endpoint.
        HttpTaskParams htp = HttpTaskParams.newPost(sinaApiUrl + "2/statuses/update.json");
        htp.addParam("access_token", accessToken);
        htp.addParam("status", text);
        return htp;
    }

    /**
     * 发送新浪微博（文本、图片）
     * 
     * @param accessToken
     * @param text
     * @param pic
     * @return
     */
    public static HttpTaskParams updateWeibo(String accessToken, String text, byte[] pic) {
        HttpTaskParams htp;
        // A null pic falls back to the text-only post. Otherwise this is a multipart upload to the
        // separate upload host, with the image bytes in "pic".
        if (pic == null) {
            htp = updateWeibo(accessToken, text);
        } else {
            htp = HttpTaskParams.newUpload(URL_SINA_UPLOAD_WEIBO);
            htp.addParam("access_token", accessToken);
            htp.addParam("status", text);
            htp.addByteParam("pic", pic);
        }
        return htp;
    }

    /**
     * 获得新浪用户信息
     * 
     * @param accessToken
     *            sina accessToken
     * @param uid
     * @return sina请求
     */
    public static HttpTaskParams getUserInfo(String accessToken, String uid) {
        // GET request: access_token and uid go in the query.
        HttpTaskParams htp = HttpTaskParams.newGet(sinaApiUrl + "2/users/show.json");
        htp.addParam("access_token", accessToken);
        htp.addParam("uid", uid);
        return htp;
    }
}
