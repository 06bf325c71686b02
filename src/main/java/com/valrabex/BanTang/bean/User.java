/*
 * Holds one user's session token and profile values as a serializable bean, with boolean helpers
 * that derive login, first-login and test-user state from the raw fields. String fields start as
 * empty strings and their setters pass input through StringUtils.nullToEmpty, while the int flags
 * start at 0.
 */
package com.valrabex.BanTang.bean;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable{

	/**
	 * Kept fixed so serialized User objects stay readable; changing it makes earlier serialized
	 * forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String user_id = "";
	private String access_token = "";
	
	private String avatar = "";
	private String expires_in = "";//过期时间
	private String nickname = "";
	private String credits = "";//积分
	
	private String is_first_login= "";
	
	/**
	 * Like the other int flags, this is 0 until set, so the flag helpers return false on a new
	 * instance.
	 */
	private int init_user_type ;//1:为测试用户
	
	private int is_circle ;//是否有圈子
	
	private int is_hobby ;//普通用户是否有兴趣
	
	private int is_set_password ;
	
	private int is_set_phone ;

	public String getAccess_token() {
		return access_token;
	}

	public String getAvatar() {
		return avatar;
	}
	
	
	public String getCredits() {
		return credits;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public int getInit_user_type() {
		return init_user_type;
	}

	public int getIs_circle() {
		return is_circle;
	}

	public String getIs_first_login() {
		return is_first_login;
	}
	public int getIs_hobby() {
		return is_hobby;
	}

	
	public int getIs_set_password() {
		return is_set_password;
	}

	public int getIs_set_phone() {
		return is_set_phone;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUser_id() {
		return user_id;
	}
	
	public boolean isFirstLogin(){
		// The literal comes first so the check cannot throw. Only exactly "1" counts: "true" or "
		// 1" give false.
		return "1".equals(is_first_login);
	}

	public boolean isLogin() {
		// Login state depends only on the token, so clearing it through setAccess_token makes this
		// false with no other field changing.
		return !StringUtils.isEmpty(this.access_token);
	}

	//1:为测试用户
	public boolean isUserTypeTest(){
		return  1 == this.init_user_type ;
	}
	
	public boolean isUserTypeTestHasGroup(){
		// Checks only is_circle, not init_user_type, so a user with init_user_type 0 and is_circle
		// 1 also gets true.
		return 1 == this.is_circle;
	}
	
	/**
	 * 登录票根
	 * @param access_token
	 */
	public void setAccess_token(String access_token) {
		this.access_token = StringUtils.nullToEmpty(access_token);
	}
	
	public void setAvatar(String avatar) {
		this.avatar = StringUtils.nullToEmpty(avatar);
	}
	
	
	public void setCredits(String credits) {
		this.credits = StringUtils.nullToEmpty(credits);
	}

	/**
	 * 过期时间
	 * @param expires_in
	 */
	public void setExpires_in(String expires_in) {
		this.expires_in = StringUtils.nullToEmpty(expires_in);
	}

	public void setInit_user_type(int init_user_type) {
		this.init_user_type = init_user_type;
	}

	public void setIs_circle(int is_circle) {
		this.is_circle = is_circle;
	}

	public void setIs_first_login(String is_first_login) {
		this.is_first_login = StringUtils.nullToEmpty(is_first_login);
	}
	
	public void setIs_hobby(int is_hobby) {
		this.is_hobby = is_hobby;
	}

	public void setIs_set_password(int is_set_password) {
		this.is_set_password = is_set_password;
	}

	public void setIs_set_phone(int is_set_phone) {
		this.is_set_phone = is_set_phone;
	}

	public void setNickname(String nickname) {
		this.nickname = StringUtils.nullToEmpty(nickname);
	}

	public void setUser_id(String user_id) {
		this.user_id = StringUtils.nullToEmpty(user_id);
	}

	@Override
	public String toString() {
		// Covers five fields only; credits, is_first_login and all int flags are left out.
		return "User [user_id=" + user_id + ", access_token=" + access_token
				+ ",  avatar=" + avatar + ", expires_in="
				+ expires_in + ", nickname=" + nickname + "]";
	}
	
	
}
