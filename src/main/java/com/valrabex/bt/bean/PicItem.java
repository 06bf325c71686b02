/*
 * Serializable holder for one product picture: its path, and its width and height kept as strings.
 * Width and height fall back to "900" and "500", both at construction and when a setter gets an
 * empty value, so the fields hold those sizes until a non-empty value arrives.
 */
package com.valrabex.bt.bean;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * Des: 商品图片
 */
public class PicItem implements Serializable
{

	private static final long serialVersionUID = 1L;

	/** 图片路径 */
	private String pic;

	/** 图片宽度DEFAULT:900 */
	private String width;

	/** 图片高度DEFAULT:500 */
	private String height;

	/** 类型 */
	private int localType;

	public String getHeight()
	{
		return height;
	}

	public int getLocalType()
	{
		return localType;
	}

	public String getPic()
	{
		return pic;
	}

	public String getWidth()
	{
		return width;
	}

	public void setHeight(String height)
	{
		// Empty input falls back to "500", the same value the constructor sets, so the height is
		// never left empty by this setter.
		this.height = StringUtils.defaultIfEmpty(height, "500");
	}

	public void setLocalType(int localType)
	{
		this.localType = localType;
	}

	public void setPic(String pic)
	{
		this.pic = StringUtils.filterNull(pic);
	}

	public void setWidth(String width)
	{
		this.width = StringUtils.defaultIfEmpty(width, "900");
	}

	public PicItem()
	{
		super();
		this.pic = "";
		this.width = "900";
		this.height = "500";
	}

}
