/*
 * Represents a user with an id, names, an avatar, an official flag and a follow state, both flags
 * kept as digit strings. Through FollowEvent it exposes the user id and the follow state under
 * getAttr names, which read and write the same field as getAttention_type and setAttention_type.
 * The flags start as "0" and their setters go through StringUtils.defaultIfNull with "0", while
 * the nickname goes through StringUtils.filterText.
 */
package com.valrabex.bt.bean.common;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.ComUserFollowType;
import com.valrabex.bt.observer.follow.FollowEvent;

import java.io.Serializable;

/**
 * User用户
 */
public class CUser implements Gender, ComUserFollowType, FollowEvent, Serializable
{	
	private static final long serialVersionUID = 1L;
	
	private String user_id = "";									//用户ID
	private String username = "";									//用户名
	private String nickname = "";									//昵称
	private String avatar = "";															//头像图片链接
	private String is_official = "0";								//是否官方：1是
	private String attention_type = "0"; 							//0:默认未关注 1:已关注 2:自身 3:互相关注
	
	public String getAttention_type() 
	{
		return attention_type;
	}
	
	@Override
	public String getAttrFollowType()
	{
		return attention_type;
	}
	
	@Override
	public String getAttrUserId() 
	{
		return user_id;
	}
	public String getAvatar()
	{
		return avatar;
	}
	public String getIs_official()
	{
		return is_official;
	}
	public String getNickname()
	{
		return nickname;
	}
	public String getUser_id() 
	{
		return user_id;
	}
	public String getUsername()
	{
		return username;
	}
	
	/**
	 * True for "1" or "3". For "2", the user's own entry, both this and isUnFollow return false.
	 */
	public boolean isFollowed() 
	{
		return "1".equals(attention_type) || "3".equals(attention_type);
	}
	
	public boolean isOfficial()
	{
		return "1".equals(is_official);
	}
	
	

	public boolean isUnFollow()
	{
		// True for "0" and for any code other than "1", "2" or "3", so an unknown value such as
		// "5" also counts as not followed.
		return !"1".equals(attention_type) && !"3".equals(attention_type) && !"2".equals(attention_type);
	}
	
	public void setAttention_type(String attention_type) 
	{
		this.attention_type = StringUtils.defaultIfNull(attention_type , "0");
	}
	
	@Override
	public void setAttrFollowType(String followType) 
	{
		this.attention_type = StringUtils.defaultIfNull(followType , "0");		
	}
	
	public void setAvatar(String avatar)
	{
		this.avatar = StringUtils.nullToEmpty(avatar);
	}
	public void setIs_official(String is_official) 
	{
		this.is_official = StringUtils.defaultIfNull(is_official , "0");
	}
	public void setNickname(String nickname) 
	{
		this.nickname = StringUtils.filterText(nickname);
	}
	public void setUser_id(String userId)
	{
		this.user_id = StringUtils.nullToEmpty(userId);
	}
	
	public void setUsername(String username)
	{
		this.username = StringUtils.nullToEmpty(username);
	}
	
	
}
