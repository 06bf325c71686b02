/*
 * Shows a user's post list by adding either a self fragment or an other-user fragment, chosen once
 * in onCreate by comparing the "userId" extra with the logged-in user's id.
 */
package com.valrabex.bt.activity.post.user;

import android.os.Bundle;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.post.user.PostListUserOtherFra;
import com.valrabex.bt.fragment.post.user.PostListUserSelfFra;

/** 
 * 个人用户动态列表Act. 
 */
public class PersonalPostListUserAct extends BtFragmentActivity
{
	private boolean isSelf;
	
	private void showPostList()
	{
		User user = BtApp.getInstance().getUser();
		String userId = getIntent().getStringExtra("userId");
		// A missing extra makes equals return false, so that case falls to the other-user
		// fragment.
		isSelf = user.getUser_id().equals(userId);
		
		if (isSelf)
		{
			addFragment(PostListUserSelfFra.newInstance(this, userId));
		}
		else
		{
			addFragment(PostListUserOtherFra.newInstance(this, userId));
		}
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initTitle()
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
		showPostList();
	}

}
