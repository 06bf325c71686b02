/*
 * Describes a user with identity fields, an official flag, a follow code, a rank, a participation
 * rate, date strings and a selection flag. All values are strings except isCheck. Rank and rate
 * default to "-1", which hasRank and getHandleRate treat as no rank and a zero rate. The
 * FollowEvent methods delegate to getUser_id, getAttention_type and setAttention_type, so both
 * sets of names share one field.
 */
package com.valrabex.bt.bean.community;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.observer.follow.FollowEvent;

import java.io.Serializable;

public class Author implements FollowEvent, Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String user_id = "";
	private String username = "";
	private String nickname = "";
	private String avatar = "";
	private String is_official = "";
	/**
	 * Starts empty, not "0", so every isFollow check below returns false until a code is set.
	 */
	private String attention_type = "";
	private String part_in_rank_no = "-1";//排名
	private String part_in_rate = "-1";//参与度
	/**
	 * Defaults to true, so a new Author counts as selected.
	 */
	private boolean isCheck = true;//是否被选中
	private String datestr = "";
	private String dateline = "";
	public boolean checkOfficial()
	{
		return "1".equals(is_official);
	}

	public String getAttention_type() 
	{
		return attention_type;
	}
	
	@Override
	public String getAttrFollowType()
	{
		return this.getAttention_type();
	}
	
	@Override
	public String getAttrUserId() 
	{
		return this.getUser_id();
	}
	public String getAvatar()
	{
		return avatar;
	}
	public String getDateline() {
		return dateline;
	}
	public String getDatestr() {
		return datestr;
	}
	
	public String getHandleRate()
	{
		// Maps the "-1" default to "0" and returns any other value unchanged; for example, "45"
		// stays "45".
		return ("-1".equals(part_in_rate) ? "0" : part_in_rate);
	}
	
	public String getIs_official() 
	{
		return is_official;
	}
	public String getNickname() 
	{
		return nickname;
	}
	public String getPart_in_rank_no() 
	{
		return part_in_rank_no;
	}
	public String getPart_in_rate() 
	{
		return part_in_rate;
	}
	public String getUser_id()
	{
		return user_id;
	}
	public String getUsername()
	{
		return username;
	}
	public boolean hasRank()
	{
		// A rank counts only if it parses above zero: the default "-1" gives false, "3" gives
		// true, and "0" gives false.
		return NumberUtils.parseInt(part_in_rank_no, -1) > 0;
	}
	
	public boolean isCheck() 
	{
		return isCheck;
	}
	
	

	/**
	 * Each of these four checks matches exactly one code: "1", "3", "0" or "2". A mutual follow
	 * ("3") is therefore not reported by isFollowAlready.
	 */
	public boolean isFollowAlready() 
	{
		return "1".equals(attention_type);
	}

	public boolean isFollowBoth() 
	{
		return "3".equals(attention_type);
	}
	public boolean isFollowNone() 
	{
		return "0".equals(attention_type);
	}
	public boolean isFollowSelf() 
	{
		return "2".equals(attention_type);
		
	}
	public void setAttention_type(String follow_status) 
	{
		this.attention_type = StringUtils.nullToEmpty(follow_status);
	}
	
	@Override
	public void setAttrFollowType(String followType)
	{
		this.setAttention_type(followType);
	}
	
	public void setAvatar(String avatar)
	{
		this.avatar = StringUtils.nullToEmpty(avatar);
	}
	public void setDateline(String dateline) {
		this.dateline = StringUtils.nullToEmpty(dateline);
	}
	public void setDatestr(String datestr) {
		this.datestr = StringUtils.nullToEmpty(datestr);
	}
	
	public void setIsCheck(boolean isCheck) 
	{
		this.isCheck = isCheck;
	}
	
	public void setIs_official(String is_official)
	{
		this.is_official = StringUtils.nullToEmpty(is_official);
	}
	
	
	public void setNickname(String nickname) 
	{
		this.nickname = StringUtils.nullToEmpty(nickname);
	}
	public void setPart_in_rank_no(String part_in_rank_no) 
	{
		this.part_in_rank_no = StringUtils.nullToEmpty(part_in_rank_no);
	}
	public void setPart_in_rate(String part_in_rate) 
	{
		this.part_in_rate = StringUtils.nullToEmpty(part_in_rate);
	}
	public void setUser_id(String user_id) 
	{
		this.user_id = StringUtils.nullToEmpty(user_id);
	}
	public void setUsername(String username) 
	{
		this.username = StringUtils.nullToEmpty(username);
	}
	
	

}
