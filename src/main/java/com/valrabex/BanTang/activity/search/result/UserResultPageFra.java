/*
 * Search result page that lists users, with a page size of 20. It fetches results through
 * CategoryApi.searchUsers. A tap on the follow view sends a follow or unfollow request depending
 * on the user's attention_type. A tap anywhere else opens that user's personal center.
 */
package com.valrabex.BanTang.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.DataAdapter;
import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.OtherPesonalCenter;
import com.valrabex.BanTang.adapter.search.UserAdapter;
import com.valrabex.BanTang.api.CategoryApi;
import com.valrabex.BanTang.api.FollowApi;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.bean.search.User;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

// 用户列表
public class UserResultPageFra extends BaseResultPageFra<List<User>>
{

	/**
	 * Package-visible field, set in createAdapter and attached to the list in initContentView.
	 */
	UserAdapter userAdapter;

	public static UserResultPageFra newInstance(Context context, String key, int page)
	{
		Bundle bundle = new Bundle();
		bundle.putString("searchKey", key);
		bundle.putInt("position", page);
		return (UserResultPageFra) Fragment.instantiate(context, UserResultPageFra.class.getName(), bundle);
	}

	@Override
	protected DataAdapter createAdapter()
	{
		userAdapter = new UserAdapter();
		userAdapter.setOnItemViewClickListener(this);
		return userAdapter;
	}

	@Override
	protected RequestParams getPageRequest(int sinceId, int nextOffset)
	{
		// The key goes through StringUtil.filterNull; there is no type argument, unlike the other
		// result pages.
		return new RequestParams(CategoryApi.searchUsers(StringUtil.filterNull(searchKey), sinceId, nextOffset), User.class);
	}

	@Override
	protected RequestParams getRefreshRequest(Object... params)
	{
		return getPageRequest(getSinceId(), getNextOffset());
	}
	@Override
	public void onItemViewClick(int position, View view)
	{
		User user = userAdapter.getItem(position);
		// Dispatches on the clicked view: tvFollow toggles following, and every other view opens
		// the profile.
		switch (view.getId())
		{
			case R.id.tvFollow:
			{
				// "0" sends follow, and "1" or "3" send unfollow. Any other value, such as "2" or
				// null, sends nothing but still refreshes the list.
				if ("0".equals(user.getAttention_type()))
				{
					follow(user);
				}
				else if ("1".equals(user.getAttention_type()) || "3".equals(user.getAttention_type()))
				{
					unfollow(user);
				}
				// Called right after the request is issued, before any response has arrived.
				userAdapter.notifyDataSetChanged();
				break;
			}
			default:
			{
				OtherPesonalCenter.startFromContext(getActivity(), user.getUser_id(), user.getNickname(), user.getAvatar());
				logStatistics("5", user.getUser_id(), "2");
				break;
			}
		}
	}

	@Override
	protected void initContentView()
	{
		super.initContentView();
		getListView().setAdapter(userAdapter);
		// Set after the base setup; the page size is 20.
		setPageSize(20);
	}

	private void follow(User user)
	{
		// Follow and unfollow both use task id 1, and their listeners receive the user so the
		// response can be applied to that row.
		executeHttpTask(1, FollowApi.follow(user.getUser_id()), new UserFollowListener(this, String.class, user));
	}

	private void unfollow(User user)
	{
		executeHttpTask(1, FollowApi.unfollow(user.getUser_id()), new UserUnfollowListener(this, Result.class, user));
	}
}
