/*
 * Search-result topic record whose text fields start as empty strings. Every text setter except
 * setId passes its value through StringUtil.nullToEmpty; setId stores its value as given.
 */
package com.valrabex.BanTang.bean.search;

import com.rentalor.util.StringUtil;

import java.io.Serializable;

public class Topic implements Serializable
{
	private String id = "";
	private String object_id = "";
	private String type_id = "";
	private String title = "";
	private String pic = "";
	private String create_time = "";
	private String dateline = "";
	private String likes = "";
	private boolean islike;
	
	public String getCreate_time() {
		return create_time;
	}
	public String getDateline() {
		return dateline;
	}
	public String getId() {
		return id;
	}
	public String getLikes() {
		return likes;
	}
	public String getObject_id() {
		return object_id;
	}
	public String getPic() {
		return pic;
	}
	public String getTitle() {
		return title;
	}
	public String getType_id() {
		return type_id;
	}
	/**
	 * The getter for the like flag is named islike rather than isIslike. The flag is false until
	 * setIslike runs.
	 */
	public boolean islike() {
		return islike;
	}
	public void setCreate_time(String create_time) {
		this.create_time = StringUtil.nullToEmpty(create_time);
	}
	public void setDateline(String dateline) {
		this.dateline = StringUtil.nullToEmpty(dateline);
	}
	/**
	 * Unlike the other setters here, this stores the id without StringUtil.nullToEmpty, so
	 * whatever is passed is kept, null included.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public void setIslike(boolean islike) {
		this.islike = islike;
	}
	public void setLikes(String likes) {
		this.likes = StringUtil.nullToEmpty(likes);
	}
	public void setObject_id(String object_id) {
		this.object_id = StringUtil.nullToEmpty(object_id);
	}
	public void setPic(String pic) {
		this.pic = StringUtil.nullToEmpty(pic);
	}
	public void setTitle(String title) {
		this.title = StringUtil.nullToEmpty(title);
	}
	public void setType_id(String type_id) {
		this.type_id = StringUtil.nullToEmpty(type_id);
	}
}
