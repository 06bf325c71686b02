/*
 * Pairs a picture address with the id of a post; both start empty and their setters pass input
 * through StringUtils.
 */
package com.valrabex.bt.bean.community;

import com.rentalor.util.StringUtils;

/**
 * 用户帖子图片
 *
 */
public class ComUserPicerPhoto 
{
	private String url 		 = "";
	private String post_id = "";
	public String getPost_id() 
	{
		return post_id;
	}
	public String getUrl()
	{
		return url;
	}
	public void setPost_id(String post_id) 
	{
		this.post_id = StringUtils.nullToEmpty(post_id);
	}
	public void setUrl(String url)
	{
		this.url = StringUtils.nullToEmpty(url);
	}
}
