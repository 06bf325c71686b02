/*
 * Persists login state, an authorization code, app and open ids, and share fields in a private
 * SharedPreferences file. Every save commits synchronously, and getters return empty strings or 0
 * for keys that were never saved. isOauth checks the token and expiry written by saveOauth2Info,
 * and loginOut resets them.
 */
package com.valrabex.lib.zshare.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class WeixiPrefs {

    private final String CODE = "code";
    private final String ACCESS_TOKEN = "accessToken";
    private final String EXPIRES_TIME = "expiresTime";
    private final String NICK_NAME = "nickName";
    private final String UID = "uid";
    private final String APP_ID = "appId";
    private final String OPEN_ID = "openid";

    private final String TITLE = "title";
    private final String URL = "url";
    private final String COMMENT = "comment";
    private final String SUMMARY = "summary";
    private final String IMAGEURL = "imageurl";
    private final String SITE = "site";
    private final String FORMURL = "formurl";

    private SharedPreferences mSharedPref;

    private WeixiPrefs(Context context, String key) {
        mSharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static WeixiPrefs newInstance(Context context) {
        // Opens the same "tencent" file as TencentPrefs, and the key names match, so a token, ids
        // or share fields saved through either class are visible to the other and are overwritten
        // by it.
        return new WeixiPrefs(context, "tencent");
    }

    public void saveAccessToken(String token) {
        mSharedPref.edit().putString(ACCESS_TOKEN, token).commit();
    }

    public String getAccessToken() {
        return mSharedPref.getString(ACCESS_TOKEN, "");
    }

    public void saveUid(String uid) {
        mSharedPref.edit().putString(UID, uid).commit();
    }

    public String getUid() {

        return mSharedPref.getString(UID, "");
    }

    /**
     * The code sits under its own key, which TencentPrefs never touches and loginOut leaves in
     * place.
     */
    public void saveCode(String scode) {
        mSharedPref.edit().putString(CODE, scode).commit();
    }

    public String getCode() {

        return mSharedPref.getString(CODE, "");
    }

    public void saveExpiresTime(long time) {
        // Converts seconds to an absolute deadline in milliseconds: 7200 saved at T stores T +
        // 7,200,000, so isOauth stays true until then.
        mSharedPref.edit().putLong(EXPIRES_TIME, System.currentTimeMillis() + 1000 * time).commit();
    }

    public long getExpiresTime() {

        return mSharedPref.getLong(EXPIRES_TIME, 0);
    }

    public void saveNickName(String nickName) {
        mSharedPref.edit().putString(NICK_NAME, nickName).commit();
    }

    public String getNickName() {

        return mSharedPref.getString(NICK_NAME, "");
    }

    /**
     * Writes only the token, uid and expiry; the code, app id and open id each need their own save
     * call.
     */
    public void saveOauth2Info(String token, String uid, long expiresTime) {
        saveAccessToken(token);
        saveUid(uid);
        saveExpiresTime(expiresTime);
    }

    /**
     * Resets the deadline to the current time, so isOauth is false right away; the code, ids and
     * share fields survive.
     */
    public void loginOut() {
        saveAccessToken("");
        saveUid("");
        saveExpiresTime(0);
        saveNickName("");
    }

    public boolean isOauth() {
        // Needs a non-empty token and a deadline later than now; with nothing saved the deadline
        // is 0, so the result is false.
        return !(getAccessToken().length() == 0 || System.currentTimeMillis() >= getExpiresTime());
    }

    public void saveAppId(String appId) {
        mSharedPref.edit().putString(APP_ID, appId).commit();
    }

    public String getAppId() {
        return mSharedPref.getString(APP_ID, "");
    }

    public void saveOpenId(String openId) {
        mSharedPref.edit().putString(OPEN_ID, openId).commit();
    }

    public String getOpenId() {
        return mSharedPref.getString(OPEN_ID, "");
    }

    /**
     * The share fields use the same key names as TencentPrefs, so a save here replaces the value
     * that class reads.
     */
    public void saveTitle(String title) {
        mSharedPref.edit().putString(TITLE, title).commit();
    }

    public String getTitle() {
        return mSharedPref.getString(TITLE, "");
    }

    public void saveUrl(String url) {
        mSharedPref.edit().putString(URL, url).commit();
    }

    public String getUrl() {
        return mSharedPref.getString(URL, "");
    }

    public void saveComment(String comment) {
        mSharedPref.edit().putString(COMMENT, comment).commit();
    }

    public String getComment() {
        return mSharedPref.getString(COMMENT, "");
    }

    public void saveSummary(String summary) {
        mSharedPref.edit().putString(SUMMARY, summary).commit();
    }

    public String getSummary() {
        return mSharedPref.getString(SUMMARY, "");
    }

    public void saveImageUrl(String imageurl) {
        mSharedPref.edit().putString(IMAGEURL, imageurl).commit();
    }

    public String getImageUrl() {
        return mSharedPref.getString(IMAGEURL, "");
    }

    public void saveSite(String site) {
        mSharedPref.edit().putString(SITE, site).commit();
    }

    public String getSite() {
        return mSharedPref.getString(SITE, "");
    }

    public void saveFormUrl(String formurl) {
        mSharedPref.edit().putString(FORMURL, formurl).commit();
    }

    public String getFormUrl() {
        return mSharedPref.getString(FORMURL, "");
    }
}
