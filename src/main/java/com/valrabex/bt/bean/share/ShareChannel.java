/*
 * Share-panel channel holding a type string, an icon resource id and a name. Each isX method
 * compares the stored type with one of the five TYPE_ constants.
 */
package com.valrabex.bt.bean.share;

import com.rentalor.util.TextUtil;

/**
 * 分享面板一个分享渠道的对象
 *
 */
public class ShareChannel {
	/**
	 * 新浪微博
	 */
	public static final String TYPE_WEIBO_SINA = "weibo";
	/**
	 * 微信朋友圈
	 */
	public static final String TYPE_WEIXIN_QUAN = "weixin";
	/**
	 * 微信好友
	 */
	public static final String TYPE_WEIXIN_FRIENDS = "weixin_friends";
	/**
	 * qq好友
	 */
	public static final String TYPE_QQ_FRIENDS = "qq_friends";
	/**
	 * QQ空间
	 */
	public static final String TYPE_QQ_ZONE = "qq_space";

	/**
	 * Starts empty, so every isX method returns false until setType stores one of the constants.
	 */
	private String type = "";
	/**
	 * Defaults to 0 until setIconRes is called.
	 */
	private int iconRes;
	private String name = "";

	public int getIconRes() {
		return iconRes;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	/**
	 * The constant is the receiver of equals, so the check returns false rather than throwing when
	 * type is null.
	 */
	public boolean isQQFriends() {
		return TYPE_QQ_FRIENDS.equals(type);
	}

	public boolean isQQZone() {
		return TYPE_QQ_ZONE.equals(type);
	}

	public boolean isSinaWeibo() {
		return TYPE_WEIBO_SINA.equals(type);
	}

	public boolean isWeixinFriends() {
		return TYPE_WEIXIN_FRIENDS.equals(type);
	}

	public boolean isWeixinQuan() {
		return TYPE_WEIXIN_QUAN.equals(type);
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setName(String name) {
		this.name = TextUtil.filterNull(name);
	}

	public void setType(String type) {
		this.type = TextUtil.filterNull(type);
	}

}
