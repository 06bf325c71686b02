/*
 * Hosts the personal-center screen by adding PersonalFra in onCreate. It is reached either through
 * start, with an explicit user id, or through startWithUri, with a URI. For the URI route,
 * onCreate copies the URI's "id" query parameter into the "userId" extra before the fragment is
 * added, so both routes leave the id under the same key.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeManager;

public class PersonalAct extends BtFragmentActivity implements AppConstants {

	public static void start(Activity from, String userId) {
		Intent start = new Intent();
		start.setClass(from, PersonalAct.class);
		start.putExtra("userId", userId);
		from.startActivity(start);
	}

	/**
	 * 从Uri的id参数中读取用户id
	 */
	private static void parseUserIdFromUri(Intent intent) {
		// Only intents that carry data are rewritten, so an intent built by start keeps its own
		// "userId" extra. A missing "id" parameter is stored as an empty string, not null.
		Uri data = intent.getData();
		if (data != null) {
			String userId = StringUtils.nullToEmpty(data.getQueryParameter("id"));
			intent.putExtra("userId", userId);
		}
	}

	/**
	 * 通过Uri跳转到个人中心
	 * @param mainAct
	 * @param uri
     */
	public static void startWithUri(Activity mainAct, String uri) {
		Intent startIntent = new Intent();
		startIntent.setClass(mainAct, PersonalAct.class);
		startIntent.setData(Uri.parse(uri));
		mainAct.startActivity(startIntent);
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void registerEvents() {
		ThemeManager.getInstance().applyTheme(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseUserIdFromUri(getIntent());
		addFragment(PersonalFra.class.getName());
	}

}
