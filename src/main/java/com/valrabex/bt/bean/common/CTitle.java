package com.valrabex.bt.bean.common;

import java.io.Serializable;

/**
 * A section title row of a mixed list.
 */
public class CTitle implements Serializable
{
	private String title;

	public CTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	private static final long serialVersionUID = 1L;
}
