/*
 * Hosts the fans list for one user. start passes the user id as the "userId" extra, onCreate adds
 * PersonalFansFra, and initTitleView picks the title by comparing that id with the logged-in
 * user's id.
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
 * 粉丝列表
 */
public class PersonalFansAct extends BtFragmentActivity {

	boolean isSelf;

	public static void start(Activity from, String userId) {
		Intent start = new Intent();
		start.setClass(from, PersonalFansAct.class);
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
		TypefaceManager.applyRegular(isSelf ? addTitleMiddleTextView("我的粉丝") : addTitleMiddleTextView("Ta的粉丝"));
	}

	public void checkIsSelf() {
		User user = BtApp.getInstance().getUser();
		String userId = getIntent().getStringExtra("userId");
		// isSelf is true only when the extra equals the current user's id; a missing extra makes
		// equals return false.
		isSelf = user.getUser_id().equals(userId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(PersonalFansFra.class.getName());
	}

}
