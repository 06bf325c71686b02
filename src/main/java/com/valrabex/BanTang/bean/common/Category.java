/*
 * Holds one category label: id, display name, English name, icon address and a selection flag kept
 * on the object. Every string field starts as an empty string, and each string setter passes its
 * argument through StringUtil.filterNull. The id "0" marks the all-categories entry.
 */
package com.valrabex.BanTang.bean.common;

import com.rentalor.util.StringUtil;

import java.io.Serializable;

/**
 * 通用的分类标签类型。
 *
 */
public class Category implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String id;//编号
	private String name;//名称
	private String en_name;//英文名称
	private String icon;//图标Url
	/**
	 * The constructor does not set this flag, so it starts false until setIsCheck changes it.
	 */
	private boolean isCheck;//是否选中标签

	public Category()
	{
		super();
		this.id = "";
		this.name = "";
		this.en_name = "";
		this.icon = "";
	}

	/**
	 * 是否为全部类型。
	 * id=0为全部类型。
	 *
	 * @return true代表全部类型
	 */
	public boolean isAllType()
	{
		// Calling equals on the literal does not throw when id is null, and the default empty id
		// gives false.
		return "0".equals(id);
	}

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

	public boolean isCheck()
	{
		return isCheck;
	}

	public void setEn_name(String en_name)
	{
		this.en_name = StringUtil.filterNull(en_name);
	}

	public void setIcon(String icon)
	{
		this.icon = StringUtil.filterNull(icon);
	}

	public void setId(String id)
	{
		this.id = StringUtil.filterNull(id);
	}

	public void setIsCheck(boolean isCheck)
	{
		this.isCheck = isCheck;
	}

	public void setName(String name)
	{
		this.name = StringUtil.filterNull(name);
	}



}
