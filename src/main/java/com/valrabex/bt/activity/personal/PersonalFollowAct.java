/*
 * Hosts the follow list for one user. start stores the user id as the "userId" extra, onCreate
 * adds PersonalFollowFra, and initTitleView chooses between the own and the other-user title by
 * comparing that id with the logged-in user's id.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.util.TypefaceManager;

/**
 * 关注列表
 */
public class PersonalFollowAct extends BtFragmentActivity {

	private boolean isSelf;

	public static void start(Activity from, String userId) {
		Intent start = new Intent();
		start.setClass(from, PersonalFollowAct.class);
		start.putExtra("userId", userId);
		from.startActivity(start);
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initTitleView() {
		checkIsSelf();
		TypefaceManager.applyRegular(isSelf ? addTitleMiddleTextView("我的关注") : addTitleMiddleTextView("Ta的关注"));
	}

	public void checkIsSelf() {
		User user = BtApp.getInstance().getUser();
		String userId = getIntent().getStringExtra("userId");
		// A missing extra makes equals return false, so the other-user title is shown.
		isSelf = user.getUser_id().equals(userId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(PersonalFollowFra.class.getName());
	}

}
