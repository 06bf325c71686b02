/*
 * Share payload holding an enable flag, the share targets as ShareChannel entries, and two
 * image-mode flags. Its title, content, link, picture and callback strings start empty and are set
 * through StringUtil.nullToEmpty.
 */
package com.valrabex.BanTang.bean.share;

import com.rentalor.util.StringUtil;

import java.util.List;

/**
 * 动态分享实体类，后台动态返回内容
 */
public class ShareDynamicInfo
{
	private boolean enable;
	private String title = "";
	private String content = "";
	private String linkUrl = "";
	private String picUrl = "";
	private String callback = "";
    private boolean weixinFriendImage;
    private boolean weixinQuanBigImage;
	
	/**
	 * Null until setChannels runs. The setter keeps the given list reference, so later changes
	 * made to that list show up here.
	 */
	private List<ShareChannel> channels;

	public String getCallback()
	{
		return callback;
	}

	public List<ShareChannel> getChannels()
	{
		return channels;
	}

	public String getContent()
	{
		return content;
	}

	public String getLinkUrl()
	{
		return linkUrl;
	}

	public String getPicUrl()
	{
		return picUrl;
	}

	public String getTitle()
	{
		return title;
	}

	public void setCallback(String callback)
	{
		this.callback = StringUtil.nullToEmpty(callback);
	}

	public void setChannels(List<ShareChannel> channels)
	{
		this.channels = channels;
	}

	public void setContent(String content)
	{
		this.content = StringUtil.nullToEmpty(content);
	}

	public void setLinkUrl(String linkUrl)
	{
		this.linkUrl = StringUtil.nullToEmpty(linkUrl);
	}

	public void setPicUrl(String picUrl)
	{
		this.picUrl = StringUtil.nullToEmpty(picUrl);
	}

	public void setTitle(String title)
	{
		this.title = StringUtil.nullToEmpty(title);
	}

	/**
	 * False by default, so a new instance reads as disabled until setEnable(true) is called.
	 */
	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

    public boolean isWeixinFriendImage() {
        return weixinFriendImage;
    }

    public void setWeixinFriendImage(boolean weixinFriendImage) {
        this.weixinFriendImage = weixinFriendImage;
    }

    public boolean isWeixinQuanBigImage() {
        return weixinQuanBigImage;
    }

    public void setWeixinQuanBigImage(boolean weixinQuanBigImage) {
        this.weixinQuanBigImage = weixinQuanBigImage;
    }

    @Override
	public String toString()
	{
		// Debug text listing title, content, link, picture, channels and callback, separated by
		// line breaks. enable and the two image flags are not printed, and channels is shown
		// through the list's own toString.
		return "title = " + title + ",\ncontent = " + content + ",\nlinkurl = " + linkUrl + ",\npicUrl = " + picUrl
				+ ", \nchannel=" + channels + ", \ncallback=" + callback;
	}
}
