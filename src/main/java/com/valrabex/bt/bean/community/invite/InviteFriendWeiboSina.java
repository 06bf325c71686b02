/*
 * An invite entry for a social-network friend that keeps its own sns_user_id field. The overridden
 * getter and setter use that field, so the inherited one keeps its empty default.
 */
package com.valrabex.bt.bean.community.invite;

import com.rentalor.util.StringUtil;

/**
 * 邀请好友，新浪微博好友。
 *
 */
public class InviteFriendWeiboSina extends InviteFriend
{

	private String sns_user_id;//微博ID

	public InviteFriendWeiboSina()
	{
		super();
		sns_user_id = "";
	}

	@Override
	public String getSns_user_id()
	{
		return sns_user_id;
	}

	@Override
	public void setSns_user_id(String sns_user_id)
	{
		this.sns_user_id = StringUtil.filterNull(sns_user_id);
	}
}
