/*
 * Opens a group's detail screen, hosting GroupDetailActFra, from either a group id or a link.
 * start puts the id straight into the "groupId" extra. startFromUri only sets the intent data;
 * onCreate then copies the link's "id" query parameter into "groupId" before the fragment is
 * attached, so the fragment reads the same extra either way.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.theme.ThemeManager;

/**
 * 跳转到圈子详情
 * 
 * 
 */
public class GroupDetailAct extends BtFragmentActivity {
	/**
	 * 启动这个Act
	 * 
	 * @param activity
	 */
	public static void start(Activity activity, String groupId) {
		Intent intent = new Intent();
		intent.setClass(activity, GroupDetailAct.class);
		intent.putExtra("groupId", groupId);
		activity.startActivity(intent);
	}

	/**
	 * 从Uri中解析圈子id
	 * 
	 * @param intent
	 */
	private static void parseGroupIdFromIntent(Intent intent) {
		Uri uri = intent.getData();
		// Intents from start have no data, so their groupId extra is left as it is.
		if (uri != null) {
			String groupId = uri.getQueryParameter("id");
			// A link without an id query parameter still gets a groupId extra, made from whatever
			// filterNull returns.
			intent.putExtra("groupId", StringUtils.filterNull(groupId));
		}
	}

	/**
	 * 启动这个Act
	 * 
	 * @param activity
	 */
	public static void startFromUri(Activity activity, String uri) {
		Intent intent = new Intent();
		intent.setClass(activity, GroupDetailAct.class);
		intent.setData(Uri.parse(uri));
		activity.startActivity(intent);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseGroupIdFromIntent(getIntent());
		setFragment(GroupDetailActFra.class.getName());
	}

	@Override
	protected void releaseResources() {
		ThemeManager.getInstance().removeActivity(this);
	}
}
