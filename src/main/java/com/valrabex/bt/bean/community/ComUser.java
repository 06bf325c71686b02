/*
 * Extends CUser with its own is_official and attention_type fields, which hide CUser's fields of
 * the same name. The overridden getters and setters, including the FollowEvent ones, all work on
 * these copies, which start empty rather than "0".
 */
package com.valrabex.bt.bean.community;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.observer.follow.FollowEvent;

import java.io.Serializable;

/**
 * Community user用户
 *
 */
public class ComUser extends CUser implements ComUserFollowType, FollowEvent, Serializable
{	
	private static final long serialVersionUID = 1L;
	
	private String is_official = "";
	private String attention_type = ""; 
	
	
	@Override
	public String getAttention_type() 
	{
		return attention_type;
	}
	
	@Override
	public String getAttrFollowType()
	{
		return getAttention_type();
	}
	
	@Override
	public String getAttrUserId() 
	{
		return getUser_id();
	}
	
	@Override
	public String getIs_official()
	{
		return is_official;
	}
	
	@Override
	public void setAttention_type(String attention_type) 
	{
		this.attention_type = StringUtils.nullToEmpty(attention_type);
	}
	
	@Override
	public void setAttrFollowType(String followType) 
	{
		// Goes through the overridden setAttention_type, so FollowEvent updates land in this
		// class's field.
		setAttention_type(followType);
	}
	
	@Override
	public void setIs_official(String is_official) 
	{
		this.is_official = StringUtils.nullToEmpty(is_official);
	}
}
