/*
 * Describes one share target: a type string that the is-methods compare with fixed literals, a
 * display name, and an int icon resource; the string setters pass values through
 * StringUtils.filterNull.
 */
package com.valrabex.bt.bean.share;

import com.rentalor.util.StringUtils;

public class ShareChannelInfo {
	
	private String	type		= "";
	private String	name		= "";
	private int		iconRes;
	
	public int getIconRes() {
		return iconRes;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
	
	public boolean isQQFriends(){
		return "qq_friends".equals(type);
	}
	
	public boolean isQQZone(){
		return "qq_space".equals(type);
	}
	
	public boolean isSinaWeibo(){
		return "weibo".equals(type);
	}

	public boolean isWeixinFriends(){
		return "weixin_friends".equals(type);
	}

	/**
	 * Matches the bare literal "weixin", not "weixin_friends", so this check and isWeixinFriends
	 * never both hold for the same type.
	 */
	public boolean isWeixinQuan(){
		return "weixin".equals(type);
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public void setName(String name) {
		this.name = StringUtils.filterNull(name);
	}

	public void setType(String type) {
		this.type = StringUtils.filterNull(type);
	}
	
}
