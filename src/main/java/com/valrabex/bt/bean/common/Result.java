/*
 * Carries a response's integer status, message text and a boolean result flag. isResult and
 * isSucess both return the same flag, so either can be used to test it. The message starts empty
 * and its setter passes input through StringUtils.
 */
package com.valrabex.bt.bean.common;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * result 响应
 *
 */
public class Result implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private int status;
	private String msg = "";
	private boolean result;
	
	public String getMsg()
	{
		return msg;
	}
	public int getStatus()
	{
		return status;
	}
	public boolean isResult()
	{
		return result;
	}
	public boolean isSucess()
	{
		return result;
	}
	public void setMsg(String message)
	{
		this.msg = StringUtils.nullToEmpty(message);
	}
	public void setResult(boolean success)
	{
		this.result = success;
	}
	public void setStatus(int status)
	{
		this.status = status;
	}
}
