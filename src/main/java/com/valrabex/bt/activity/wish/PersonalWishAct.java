/*
 * Opens the wish list home for the user id in the "userId" extra. It shows PersonalSelfWishFra
 * when that id equals the logged-in user's id and PersonalOtherWishFra otherwise. This class has
 * no start helper, so callers must put the "userId" extra themselves.
 */
package com.valrabex.bt.activity.wish;

import android.os.Bundle;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.wish.PersonalOtherWishFra;
import com.valrabex.bt.fragment.wish.PersonalSelfWishFra;

/**
 * 
 * 心愿单首页 
 * 
 */
public class PersonalWishAct extends BtFragmentActivity {

	private boolean isSelf;

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void initContentView() {

	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		initFragment();
	}

	private void initFragment() {
		User user = BtApp.getInstance().getLoginUser();
		String userId = getIntent().getStringExtra("userId");
		// A logged-in user is required. A missing userId extra compares unequal, so the other-user
		// fragment is shown.
		this.isSelf = (user.getUser_id().equals(userId));
		if (isSelf) {
			PersonalSelfWishFra personalSelfWishFra = PersonalSelfWishFra.newInstance(this, userId);
			addFragment(personalSelfWishFra);
		} else {
			PersonalOtherWishFra personalOtherWishFra = PersonalOtherWishFra.newInstance(this, userId);
			addFragment(personalOtherWishFra);
		}
	}

}
