package com.valrabex.lib.zsns.bean;

/** The signed-in third-party user. */
public interface SnsUserInfo {

	String getAvatar();

	String getAccessToken();

	String getOpenId();
}
