/*
 * Carries the content of one share action: title, text, link, picture and callback strings, three
 * flags, and the list of ShareChannelInfo targets to offer. String setters pass values through
 * StringUtils.filterNull, while the flags and the channel list are stored as given. toString
 * gathers the fields into multi-line text.
 */
package com.valrabex.bt.bean.share;

import com.rentalor.util.StringUtils;

import java.util.List;

public class ShareDynamicInfo {

	private String					title				= "";
	private String					content				= "";
	private String					linkUrl				= "";
	private String					picUrl				= "";
	private String					callback			= "";
	private boolean					weixinFriendImage;
	private boolean					weixinQuanBigImage;
	private boolean					enable;
	/**
	 * Stays null until setChannels is called, and keeps the list reference as it is passed.
	 */
	private List<ShareChannelInfo>	channels;
	
	public String getCallback() {
		return callback;
	}

	public List<ShareChannelInfo> getChannels() {
		return channels;
	}

	public String getContent() {
		return content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}
	
	public String getTitle() {
		return title;
	}

	/**
	 * Defaults to false, as do the two image flags, until its setter changes it.
	 */
	public boolean isEnable() {
		return enable;
	}

	public boolean isWeixinFriendImage() {
		return weixinFriendImage;
	}

	public boolean isWeixinQuanBigImage() {
		return weixinQuanBigImage;
	}

	public void setCallback(String callback) {
		this.callback = StringUtils.filterNull(callback);
	}

	public void setChannels(List<ShareChannelInfo> channels) {
		this.channels = channels;
	}

	public void setContent(String content) {
		this.content = StringUtils.filterNull(content);
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = StringUtils.filterNull(linkUrl);
	}
	
	public void setPicUrl(String picUrl) {
		this.picUrl = StringUtils.filterNull(picUrl);
	}
	
	public void setTitle(String title) {
		this.title = StringUtils.filterNull(title);
	}

	public void setWeixinFriendImage(boolean weixinFriendImage) {
		this.weixinFriendImage = weixinFriendImage;
	}

	public void setWeixinQuanBigImage(boolean weixinQuanBigImage) {
		this.weixinQuanBigImage = weixinQuanBigImage;
	}
	
	/**
	 * Leaves out the enable, weixinFriendImage and weixinQuanBigImage flags; a null channel list
	 * prints as "null" through string concatenation.
	 */
	@Override
	public String toString(){
		return ("title = " + title + ",\ncontent = " + content + ",\n" + "linkurl = " + linkUrl + ",\npicUrl = " + picUrl + ", \n" + "channel="
				+ channels + ", \n" + "callback=" + callback);
	}
}
