/*
 * Holds one page of the featured feed: banner elements, posts and recommended users, on top of
 * whatever Result carries. The constructor leaves all three lists null, so callers read null for
 * any list the setters never filled. Each setter keeps the reference it is given.
 */
package com.valrabex.BanTang.bean.community;

import com.valrabex.BanTang.bean.common.Result;

import java.util.List;

/**
 * 精选列表。
 *
 */
public class ChoiceList extends Result
{

	private static final long serialVersionUID = 1L;

	private List<CommunityBanner> element;//Banner
	private List<PostInfo> list;//帖子
	private List<Author> rec_users; //推荐用户相关。

	public ChoiceList()
	{
		super();
	}

	public List<CommunityBanner> getElement()
	{
		return element;
	}

	public List<PostInfo> getList()
	{
		return list;
	}

	public List<Author> getRec_users() {
		return rec_users;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public void setElement(List<CommunityBanner> element)
	{
		this.element = element;
	}

	public void setList(List<PostInfo> list)
	{
		this.list = list;
	}

	public void setRec_users(List<Author> rec_users) {
		this.rec_users = rec_users;
	}
}
