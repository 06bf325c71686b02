/*
 * Holds the recommended users returned for the invite page; the list is null until setRec_users
 * stores the given reference.
 */
package com.valrabex.bt.bean.community.invite;

import java.util.List;

/** 
 * 邀请好友推荐返回结果。
 *
 */
public class InviteFriendRecResult
{

	private List<InviteFriend> rec_users;//推荐用户相关。

	public InviteFriendRecResult()
	{
		super();
	}

	public List<InviteFriend> getRec_users()
	{
		return rec_users;
	}

	public void setRec_users(List<InviteFriend> rec_users)
	{
		this.rec_users = rec_users;
	}

}
