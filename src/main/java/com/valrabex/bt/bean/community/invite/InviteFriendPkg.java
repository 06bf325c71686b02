/*
 * Wraps a growable list of InviteFriend entries in order and exposes it through the DataSet
 * interface. It also holds an int type, which the constants name as not invited (1) or invited
 * (2). The type starts at 0, which is neither. get and getFriend read the same list, and size and
 * pkgSize both report its length.
 */
package com.valrabex.bt.bean.community.invite;

import com.rentalor.adapter.DataSet;
import com.valrabex.BanTang.bean.community.AttentionType;
import com.rentalor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表包对象。
 *
 */
public class InviteFriendPkg implements DataSet<InviteFriend>, AttentionType
{

	public static final int TYPE_INVITE_NOT = 1;//未邀请
	public static final int TYPE_INVITE_ALREADY = 2;//已邀请

	private List<InviteFriend> friends;
	private int type;//类型


	public InviteFriendPkg()
	{
		super();
		this.friends = new ArrayList<InviteFriend>();
	}

	/**
	 * Skips any argument that CollectionUtils.isEmpty rejects, leaving the list unchanged.
	 */
	public void addAll(List<InviteFriend> friends)
	{
		if(!CollectionUtils.isEmpty(friends))
		{
			this.friends.addAll(friends);
		}
	}

	public void addFriend(InviteFriend v)
	{
		this.friends.add(v);
	}

	public void clearPkg()
	{
		this.friends.clear();
	}

	@Override
	public InviteFriend get(int position)
	{
		// An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the underlying
		// list.
		return friends.get(position);
	}

	public InviteFriend getFriend(int index)
	{
		return friends.get(index);
	}

	public int getType()
	{
		return type;
	}

	public int pkgSize()
	{
		return friends.size();
	}

	public void setType(int type)
	{
		this.type = type;
	}

	@Override
	public int size()
	{
		return friends.size();
	}

}
