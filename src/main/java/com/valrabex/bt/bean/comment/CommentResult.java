/*
 * Outcome of posting a comment: a success flag, the new id and the credits earned. Credits start
 * as "0" and are passed through StringUtils.filterNumber on every set. hasCredits reports true
 * only when the stored value is neither empty nor zero by StringUtils' checks.
 */
package com.valrabex.bt.bean.comment;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class CommentResult implements Serializable
{

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private String id;

	/** 结果 */
	private boolean result;

	/** 获得积分 */
	private String credits;

	public String getCredits()
	{
		return credits;
	}

	public String getId()
	{
		return id;
	}
	/**
	 * 是否存在积分
	 */
	public boolean hasCredits()
	{
		// With the constructor default of "0" this returns false, so a result whose credits are
		// never set reports no credits.
		return !StringUtils.isEmpty(credits) && !StringUtils.isZero(credits);
	}
	public boolean isResult()
	{
		return result;
	}

	public void setCredits(String credits)
	{
		this.credits = StringUtils.filterNumber(credits);
	}

	public void setId(String id)
	{
		this.id = StringUtils.filterNull(id);
	}

	public void setResult(boolean result)
	{
		this.result = result;
	}

	public CommentResult()
	{
		super();
		this.id = "";
		this.credits = "0";
	}

}
