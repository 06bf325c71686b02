/*
 * Comment bean that keeps its author's details twice: in its own string fields and in a CUser.
 * Each author setter filters the value, stores it, creates the CUser if it is missing, and copies
 * the value into it. Each author getter returns its own field unless that field is empty, then
 * falls back to the CUser's value, then to "" when there is no CUser. So a comment filled only
 * through setUser still reports that user's id, name, nickname and avatar. at_user holds the user
 * being replied to.
 */
package com.valrabex.bt.bean.comment;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;

import java.io.Serializable;

/**
 * Des: 评论
 */
public class Comment implements Serializable
{

	private static final long serialVersionUID = 1L;

	/** 评论id */
	private String id;

	/** 评论内容 */
	private String conent;

	/** 用户id */
	private String user_id;

	/** 用户名 */
	private String username;

	/** 昵称 */
	private String nickname;

	/** 头像 */
	private String avatar;

	/** 评论日期 */
	private String dateline;

	/** 时间 */
	private String datestr;

	/** 点赞或评论 */
	private int localActionType;

	/** 点赞专用 targetId */
	private String localTargetId;

	/** @用户 */
	private CUser at_user;

	/** 用户 */
	private CUser user;

	/**
	 * Called by the four author setters before they write into user, so none of them dereferences
	 * null.
	 */
	private void initUserIfNull()
	{
		if (user == null)
		{
			user = new CUser();
		}
	}

	public String getAtUserId()
	{
		return at_user == null ? "" : at_user.getUser_id();
	}

	public String getAtUserNickName()
	{
		return at_user == null ? "" : at_user.getNickname();
	}

	public CUser getAt_user()
	{
		return at_user;
	}

	public String getAvatar()
	{
		// For example, an avatar of "" with a user whose avatar is "a.png" gives "a.png"; with no
		// user at all it gives "".
		return StringUtils.isEmpty(avatar) ? (user == null ? "" : user.getAvatar()) : avatar;
	}

	public String getConent()
	{
		return conent;
	}

	public String getDateline()
	{
		return dateline;
	}

	public String getDatestr()
	{
		return datestr;
	}

	public String getId()
	{
		return id;
	}

	public int getLocalActionType()
	{
		return localActionType;
	}

	public String getLocalTargetId()
	{
		return localTargetId;
	}

	public String getNickname()
	{
		return StringUtils.isEmpty(nickname) ? (user == null ? "" : user.getNickname()) : nickname;
	}

	public CUser getUser()
	{
		return user;
	}

	public String getUser_id()
	{
		return StringUtils.isEmpty(user_id) ? (user == null ? "" : user.getUser_id()) : user_id;
	}

	public String getUsername()
	{
		return StringUtils.isEmpty(username) ? (user == null ? "" : user.getUsername()) : username;
	}

	/**
	 * 是否为回复评论
	 */
	public boolean isReplyComment()
	{
		// A comment counts as a reply only when at_user exists and its user id is non-empty; an
		// at_user with an empty id does not count.
		return at_user != null && !StringUtils.isEmpty(at_user.getUser_id());
	}

	public void setAt_user(CUser at_user)
	{
		this.at_user = at_user;
	}

	public void setAvatar(String avatar)
	{
		this.avatar = StringUtils.filterNull(avatar);
		initUserIfNull();
		// The filtered value goes into both places. If setUser runs afterwards, the new CUser does
		// not get this value, so call order decides what the user object holds.
		user.setAvatar(this.avatar);
	}

	public void setConent(String conent)
	{
		this.conent = StringUtils.filterNull(conent);
	}

	public void setDateline(String dateline)
	{
		this.dateline = StringUtils.filterNull(dateline);
	}

	public void setDatestr(String datestr)
	{
		this.datestr = StringUtils.filterNull(datestr);
	}

	public void setId(String id)
	{
		this.id = StringUtils.filterNull(id);
	}

	public void setLocalActionType(int localActionType)
	{
		this.localActionType = localActionType;
	}

	public void setLocalTargetId(String localTargetId)
	{
		this.localTargetId = StringUtils.filterNull(localTargetId);
	}

	public void setNickname(String nickname)
	{
		this.nickname = StringUtils.filterNull(nickname);
		initUserIfNull();
		user.setNickname(this.nickname);
	}

	/**
	 * Replaces the CUser without touching the comment's own author strings, so the getters still
	 * prefer those strings when they are non-empty.
	 */
	public void setUser(CUser user)
	{
		this.user = user;
	}

	public void setUser_id(String user_id)
	{
		this.user_id = StringUtils.filterNull(user_id);
		initUserIfNull();
		user.setUser_id(this.user_id);
	}

	public void setUsername(String username)
	{
		this.username = StringUtils.filterNull(username);
		initUserIfNull();
		user.setUsername(this.username);
	}

	public Comment()
	{
		super();
		this.id = "";
		this.conent = "";
		this.user_id = "";
		this.username = "";
		this.nickname = "";
		this.avatar = "";
		this.dateline = "";
		this.datestr = "";
		// localActionType starts at 0, and at_user and user start as null until they are set.
		this.localTargetId = "";
	}

}
