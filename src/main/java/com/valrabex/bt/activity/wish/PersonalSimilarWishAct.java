/*
 * Opens the similar wish list screen for a folder and a user. It shows the self fragment when the
 * passed user id equals the logged-in user's id, and the other-user fragment otherwise. start
 * packs the folder and the user id into intent extras, and initFragment reads them back once
 * super.onCreate has run.
 */
package com.valrabex.bt.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.fragment.wish.PersonalOtherSimilarWishFra;
import com.valrabex.bt.fragment.wish.PersonalSelfSimilarWishFra;

/**
 * 相似心愿单界面，按是否本人显示不同的Fragment
 */
public class PersonalSimilarWishAct extends BtFragmentActivity{

	private boolean isSelf;

	/**
	 * The folder is read back with getSerializableExtra and cast to Folder, so it must survive
	 * that round trip as the same type.
	 */
	public static void start(Context context, Folder folder, String userId){
		Intent intent = new Intent();
		intent.setClass(context, PersonalSimilarWishAct.class);
		intent.putExtra("folder", folder);
		intent.putExtra("userId", userId);
		context.startActivity(intent);
		return;
	}
	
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
		// initFragment runs after super.onCreate so that the base activity is set up before
		// addFragment is called.
		super.onCreate(icicle);
		initFragment();
	}
	
	private void initFragment() {
		User user = BtApp.getInstance().getLoginUser();
		String userId = getIntent().getStringExtra("userId");
		Folder folder = (Folder) getIntent().getSerializableExtra("folder");
		// A logged-in user is required here. If the userId extra is missing, equals returns false
		// and the other-user fragment is chosen.
		this.isSelf = (user.getUser_id().equals(userId));
		if(isSelf){
			PersonalSelfSimilarWishFra personalSelfSimilarWishFra = PersonalSelfSimilarWishFra.newInstance(this, folder, userId);
			addFragment(personalSelfSimilarWishFra);
		}else{
			PersonalOtherSimilarWishFra personalOtherSimilarWishFra = PersonalOtherSimilarWishFra.newInstance(this, folder, userId);
			addFragment(personalOtherSimilarWishFra);
		}
		
	}

}
