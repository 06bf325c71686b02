/*
 * Holds a channel's id, name and picture, with setters that pass values through
 * StringUtils.filterNull; Topic reads the name and picture in getChannelName and getChannelAvatar
 * and returns an empty string when no channel is set.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class TopicChannelInfo implements Serializable{

	private static final long	serialVersionUID	= 1L;
	
	private String	id	= "";
	private String	name	= "";
	private String	pic	= "";
	
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPic() {
		return pic;
	}
	public void setId(String id) {
		this.id = StringUtils.filterNull(id);
	}
	public void setName(String name) {
		this.name = StringUtils.filterNull(name);
	}
	public void setPic(String pic) {
		this.pic = StringUtils.filterNull(pic);
	}

}
