/*
 * Hosts interest selection, started for a result with gender, birthday, comma-separated ids and
 * two flags as extras. onCreate picks the fragment from AppConfig.isTestMode:
 * PersonalInterestCircleFra in circle mode, PersonalInterestCategoryFra otherwise. The title bar
 * and back handling depend on the two modes. Outside both edit and circle mode, back presses are
 * swallowed and a skip button is offered instead.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.TypefaceManager;

/**
 * 兴趣分类选择
 */
public class PersonalInterestCategoryAct extends BtFragmentActivity {

	/**
	 * 编辑模式
	 */
	private boolean isEditMode;

	/**
	 * 是否为选圈模式
	 */
	private boolean isCircleMode;

	public static void start(Activity context, String gender, String birthday, String ids, boolean inEdit,
							 boolean needRoate, int requestCode) {
		Intent start = new Intent();
		start.setClass(context, PersonalInterestCategoryAct.class);
		start.putExtra("gender", gender);
		start.putExtra("birthday", birthday);
		start.putExtra("ids", ids);
		// The extra key is "isEditModel", the same key initParams reads back.
		start.putExtra("isEditModel", inEdit);
		// 完成后是否需要跳转主页面
		start.putExtra("needForwardMain", needRoate);
		context.startActivityForResult(start, requestCode);
	}

	@Override
	protected void initParams() {
		isEditMode = getIntent().getBooleanExtra("isEditModel", false);
	}

	@Override
	protected void initView() {
	}

	@Override
    protected void initTitleView() {
		if (isCircleMode) {
			TypefaceManager.applyRegular(addTitleTextView("个性化"));
		} else {
			TypefaceManager.applyRegular(addTitleTextView("选择你的感兴趣的分类"));
		}
		if (isEditMode) {
			hideTitleLeftView();
		} else {
			if (!isCircleMode) {
				TypefaceManager.applyRegular(addTitleRightTextView("跳过", new CategorySkipClickListener(this)));
			} else {
				//隐藏关闭按钮
				hideTitleLeftView();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back works only in edit or circle mode. For example, a first-time selection with test
		// mode off ignores the back press entirely.
		if (isEditMode || isCircleMode) {
			super.onBackPressed();
		} else {
			//进入之前不允许回退,必须选择兴趣
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isCircleMode = AppConfig.isTestMode();
		if (isCircleMode) {
			addFragment(PersonalInterestCircleFra.class.getName());
		} else {
			addFragment(PersonalInterestCategoryFra.class.getName());
		}
	}

}
