/*
 * An image with its url, pixel size and an optional list of tag records parsed from a single
 * string. Width and height start at 0 until set.
 */
package com.valrabex.BanTang.bean.community;

import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.util.PostTagUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 通用的图片对象。
 *
 */
public class Picture implements Serializable
{

	private String url="";
	private int width;
	private int height;
	private List<PostTagInfo> tagInfoList;

	public Picture()
	{
		super();
	}

	public int getHeight()
	{
		return height;
	}

	public List<PostTagInfo> getTagUploadInfoList()
	{
		return tagInfoList;
	}

	public String getUrl()
	{
		return url;
	}

	public int getWidth()
	{
		return width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	/**
	 * An empty value sets the list to null. Any other string goes to PostTagUtil.parseTags, and
	 * its result replaces the previous list, so getTagUploadInfoList returns whatever the last
	 * call produced.
	 */
	public void setTags(String value)
	{
		if(StringUtil.isEmpty((CharSequence) value))
		{
			tagInfoList = null;
		}
		else
		{
			tagInfoList = PostTagUtil.parseTags(value);
		}
	}

	public void setUrl(String url)
	{
		this.url = StringUtil.filterNull(url);
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

}
