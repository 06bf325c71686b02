/*
 * A screen that shows the products of one category. Its title comes from the intent, and its
 * content is a SearchMainCategoryProductListFra.
 */
package com.valrabex.BanTang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class SearchMainCategoryProductListAct extends JzydFragmentActivity {

	/**
	 * The extras are stored under the keys "catetoryId" and "title", spelled as here. The list
	 * fragment reads its category from "catetoryId", so the keys in both places must stay
	 * identical.
	 */
	public static void start(final Activity activity, final String catetoryId, final String title) {
		Intent intent = new Intent();
		intent.putExtra("catetoryId", catetoryId);
		intent.putExtra("title", title);
		intent.setClass(activity, SearchMainCategoryProductListAct.class);
		activity.startActivity(intent);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		String title = getIntent().getStringExtra("title");
		// A missing title goes through StringUtils.filterNull before it is shown, and the title
		// view gets the app typeface.
		TypefaceManager.applyTypeface(addTitleMiddleTextView((CharSequence) StringUtils.filterNull(title)));
	}

	@Override
	protected void initContentView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The product list fragment is added by class name right after the base onCreate.
		addFragment(SearchMainCategoryProductListFra.class.getName());
	}
}
