/*
 * Serializable topic category with id, name, en_name and icon. All four start as empty strings and
 * are all set through StringUtil.nullToEmpty.
 */
package com.valrabex.BanTang.bean.topic;

import com.rentalor.util.StringUtil;

import java.io.Serializable;

public class TopicCategory implements Serializable
{
	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String name = "";
	private String en_name = "";
	private String icon = "";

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

	public void setEn_name(String en_name)
	{
		this.en_name = StringUtil.nullToEmpty(en_name);
	}

	public void setIcon(String icon)
	{
		this.icon = StringUtil.nullToEmpty(icon);
	}

	public void setId(String id)
	{
		this.id = StringUtil.nullToEmpty(id);
	}

	public void setName(String name)
	{
		this.name = StringUtil.nullToEmpty(name);
	}
}
