/*
 * Holds one category: an id, a name and an en_name, icon and picture addresses, plus a selection
 * flag kept only in this object. String fields start empty and their setters pass input through
 * StringUtils.
 */
package com.valrabex.bt.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 分类
 */
public class Category implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String id = "";
	private String name = "";
	private String en_name = "";
	private String icon   = "";
	private String pic    = "";
	/**
	 * Not derived from any other field; it stays false until setIsCheck is called.
	 */
	private boolean isCheck;

	
	public String getEn_name()
	{
		return en_name;
	}
	public String getIcon()
	{
		return icon;
	}
	public String getId()
	{
		return id;
	}
	public String getName()
	{
		return name;
	}
	public String getPic()
	{
		return pic;
	}
	
	public boolean isAllType()
	{
		// Only the id "0" gives true; the default empty id gives false.
		return "0".equals(id);
	}
	
	public boolean isCheck() 
	{
		return isCheck;
	}
	
	public void setEn_name(String en_name)
	{
		this.en_name = StringUtils.nullToEmpty(en_name);
	}
	public void setIcon(String icon)
	{
		this.icon = StringUtils.nullToEmpty(icon);
	}
	public void setId(String id)
	{
		this.id = StringUtils.nullToEmpty(id);
	}
	
	public void setIsCheck(boolean isCheck) 
	{
		this.isCheck = isCheck;
	}
	public void setName(String name)
	{
		this.name = StringUtils.nullToEmpty(name);
	}
	public void setPic(String pic)
	{
		this.pic = StringUtils.nullToEmpty(pic);
	}
}
