/*
 * Shows a paged list of one user's chosen posts, where the user id arrives as the "userId" intent
 * extra. The activity picks its title by comparing that id with the logged-in user's id, then
 * hosts the nested fragment, which makes the same comparison to choose between two
 * recommended-posts requests. The fragment casts each response to PublishPost and feeds its list
 * to a PostDetailPairAdapter. Item taps go to PersonalChoicePostClickListener, which reads the
 * tapped item back from that same adapter.
 */
package com.valrabex.bt.activity.post.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.favorite.PostDetailPairAdapter;
import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.bt.user.UserApi;

import java.util.List;

/** 
 * 个人精选Act. 
 */ 
public class PersonalChoicePostAct extends BtFragmentActivity
{
	/** Opens the chosen posts of the user. */
	public static void start(Activity from, String userId)
	{
		Intent intent = new Intent();
		intent.setClass(from, PersonalChoicePostAct.class);
		intent.putExtra("userId", userId);
		from.startActivity(intent);
	}

	@Override
	protected void initTitle()
	{
		// The extra is the argument to equals, so a missing extra makes the comparison false and
		// selects the other-user title.
		if (BtApp.getInstance().getUser().getUser_id().equals(getIntent().getStringExtra("userId")))
		{
			addTitleMiddleTextView("我的精选");
		}
		else
		{
			addTitleMiddleTextView("Ta的精选");
		}
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initContentView()
	{

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addFragment(PersonalChoicePostFra.class.getName());
	}

	public static class PersonalChoicePostFra extends BtHttpFrameXlvFragment
	{
		private String userId;
		private boolean isSelf;
		
		/**
		 * Package-private so PersonalChoicePostClickListener can look up the tapped item by
		 * position.
		 */
		PostDetailPairAdapter adapter;

		@Override
		protected void initData()
		{
			userId = getArgumentString("userId");
			isSelf = BtApp.getInstance().getUser().getUser_id().equals(userId);
			adapter = new PostDetailPairAdapter();
			adapter.setOnItemClickListener(new PersonalChoicePostClickListener(this));
		}

		@Override
		protected void initTitle()
		{
		}

		@Override
		protected com.valrabex.lib.http.HttpTask createRequest(int pageIndex, int pageSize)
		{
			// The user's own posts use the request that takes no user id, while anyone else's
			// posts need userId; page index and size come straight from the list fragment's
			// paging.
			return isSelf ? new com.valrabex.lib.http.HttpTask(UserApi.getRecommendedPosts(pageIndex, pageSize), PublishPost.class) 
					: new com.valrabex.lib.http.HttpTask(UserApi.getRecommendedUserPosts(userId, pageIndex, pageSize), PublishPost.class);
		}

		protected List<?> getPostList(PublishPost data)
		{
			return data.getList();
		}

		@Override
		protected List toList(Object data)
		{
			// Each response is expected to be a PublishPost, and only its list reaches the
			// adapter.
			return getPostList((PublishPost) data);
		}

		@Override
		protected void initContentView()
		{
			setLoadingIconRes(DrawableIds.choicePostTip);
			setLoadingTextRes(StringRes.choicePostTip);
			getListView().setAdapter(adapter);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);
			bindListView();
			// The list view is bound before the first page is requested.
			loadData(new Object[0]);
		}

	}

}
