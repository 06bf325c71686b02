/*
 * Persists Sina login state and pending share content in a private SharedPreferences file named
 * "sina", and each save commits its own edit synchronously. saveOauth2Info stores the token, uid
 * and an absolute expiry, isOauth checks them, and loginOut clears them along with the nickname.
 * Getters fall back to empty strings or 0.
 */
package com.valrabex.lib.zshare.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SinaPrefs {

    private final String ACCESS_TOKEN = "accessToken";
    private final String EXPIRES_TIME = "expiresTime";
    private final String NICK_NAME = "nickName";
    private final String UID = "uid";
    private final String SHARE_TEXT = "shareText";
    private final String IMAGE_URI = "imageUri";

    private SharedPreferences mSharedPref;

    private SinaPrefs(Context context, String name) {
        mSharedPref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static  SinaPrefs newInstance(Context context) {
        return new SinaPrefs(context, "sina");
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

    public void saveExpiresTime(long time) {
        // Converts a lifetime in seconds into an absolute deadline in milliseconds: expires_in
        // 7200 saved at time T stores T + 7,200,000. Because time is a long, 1000 * time is
        // computed in long arithmetic.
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

    public void saveOauth2Info(String token, String uid, long expiresTime) {
        saveAccessToken(token);
        saveUid(uid);
        saveExpiresTime(expiresTime);
    }

    public void loginOut() {
        saveAccessToken("");
        saveUid("");
        // Saving 0 sets the deadline to the current time, so isOauth turns false at once.
        saveExpiresTime(0);
        saveNickName("");
    }

    public boolean isOauth() {
        // Counts as logged in only with a non-empty token and a deadline still in the future; an
        // unsaved deadline reads as 0, which counts as expired.
        return !(getAccessToken().length() == 0 || System.currentTimeMillis() >= getExpiresTime());
    }

    public void saveShareText(String shareText) {
        mSharedPref.edit().putString(SHARE_TEXT, shareText).commit();
    }

    public String getShareText() {
        return mSharedPref.getString(SHARE_TEXT, "");
    }

    public void saveImageUri(String imageUri) {
        mSharedPref.edit().putString(IMAGE_URI, imageUri).commit();
    }

    public String getImageUri() {
        return mSharedPref.getString(IMAGE_URI, "");
    }
}
