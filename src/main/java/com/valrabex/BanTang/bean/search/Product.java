/*
 * Search-result product record. Its string fields start as empty text and the linked User starts
 * null. Every setter stores its argument unchanged, so passing null replaces the empty default
 * with null.
 */
package com.valrabex.BanTang.bean.search;

import java.io.Serializable;

public class Product implements Serializable
{
	private String id = "";
	private String type_id = "";
	private String title = "";
	private String price = "";
	private String pic = "";
	private String desc = "";
	private String likes = "";
	/**
	 * Null until setUser is called, so code calling getUser must handle a product with no user.
	 */
	private User user;
	
	/** 是否被选中 */
	private boolean isChecked;
	
	public String getDesc() {
		return desc;
	}
	public String getId() {
		return id;
	}
	public String getLikes() {
		return likes;
	}
	public String getPic() {
		return pic;
	}
	public String getPrice() {
		return price;
	}
	public String getTitle() {
		return title;
	}
	public String getType_id() {
		return type_id;
	}
	public User getUser() {
		return user;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Pairs with the isChecked() getter even though the names differ. The flag is false until set,
	 * and it is separate from the text fields and their empty-string defaults.
	 */
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setLikes(String likes) {
		this.likes = likes;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public void setUser(User user) {
		this.user = user;
	}
}
