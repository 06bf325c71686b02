package com.valrabex.lib.zsns.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrabex.lib.zsns.bean.SnsUserInfo;

/**
 * The stored sign-in with one SNS, in the same preferences file and keys as the zshare prefs
 * ("sina" for Weibo, "tencent" for QQ). The expiry is an absolute time in milliseconds.
 */
public class SocialAccount implements SnsUserInfo {

	private final SharedPreferences prefs;

	protected SocialAccount(Context context, String name) {
		prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The Weibo account. */
	public static SocialAccount get(Context context) {
		return new SocialAccount(context, "sina");
	}

	private String getString(String key) {
		return prefs.getString(key, "");
	}

	private void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public String getAccessToken() {
		return getString("accessToken");
	}

	public void setAccessToken(String token) {
		putString("accessToken", token);
	}

	public String getToken() {
		return getAccessToken();
	}

	/** QQ and WeChat know a user only by the open id, which then stands as the uid. */
	public String getUid() {
		String uid = getString("uid");
		return uid.length() > 0 ? uid : getOpenId();
	}

	public void setUid(String uid) {
		putString("uid", uid);
	}

	public String getUserId() {
		return getUid();
	}

	public String getOpenId() {
		return getString("openid");
	}

	public void setOpenId(String openId) {
		putString("openid", openId);
	}

	/** The open id where the SNS has one, else the user id. */
	public String getUniqueId() {
		return getOpenId().length() > 0 ? getOpenId() : getUid();
	}

	public long getExpiresTime() {
		return prefs.getLong("expiresTime", 0);
	}

	public void setExpiresTime(long expiresAtMillis) {
		prefs.edit().putLong("expiresTime", expiresAtMillis).commit();
	}

	public long getExpiresAt() {
		return getExpiresTime();
	}

	public String getExpireTime() {
		return String.valueOf(getExpiresTime());
	}

	public String getNickname() {
		return getString("nickName");
	}

	public void setNickname(String nickname) {
		putString("nickName", nickname);
	}

	public String getAvatar() {
		return getString("avatar");
	}

	public void setAvatar(String avatar) {
		putString("avatar", avatar);
	}

	public String getCode() {
		return getString("code");
	}

	/** Text and picture of the next share. */
	public void setShareContent(String text) {
		putString("shareText", text);
	}

	public void setShareImagePath(String path) {
		putString("imageUri", path);
	}

	public void setText(String text) {
		setShareContent(text);
	}

	public void setImageUrl(String url) {
		setShareImagePath(url);
	}
}
