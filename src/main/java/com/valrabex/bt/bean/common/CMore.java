/*
 * Holds a single message string, kept as given, with no default and no handling of null.
 */
package com.valrabex.bt.bean.common;

import java.io.Serializable;

public class CMore implements Serializable
{
	private String mMsg;
	
	public CMore(String msg)
	{
		this.mMsg = msg;
	}
	
	public String getMsg() 
	{
		return mMsg;
	}
	
	public void setMsg(String msg) 
	{
		this.mMsg = msg;
	}
	
	private static final long serialVersionUID = 1L;
}
