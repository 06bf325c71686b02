/*
 * Shows a category picker as a bottom sheet 70% of the screen high and returns the chosen category
 * to the caller. The outer activity sizes its window and hosts the nested fragment. That fragment
 * loads the category groups over HTTP and inserts an extra entry at the front. On a tap it sets
 * RESULT_OK with the group under "res_checked_category" before closing.
 */
package com.valrabex.bt.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.rentalor.adapter.ItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.AnimRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameLvFragment;
import com.valrabex.bt.adapter.favorite.ProductCategoryAdapter;
import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.util.ShareHelper;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * 心愿单详情界面分类筛选
 */
public class PersonalWishDetailCategoryAct extends BtFragmentActivity{

	/**
	 * The chosen group comes back to the caller's onActivityResult with this requestCode. The open
	 * animation replaces the default transition.
	 */
	public static void startForResult(Activity activity, int requestCode){
		Intent intent = new Intent(activity, PersonalWishDetailCategoryAct.class);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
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
	
	/**
	 * The close animation is applied after super.finish so it replaces the default exit
	 * transition.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Tapping outside the window closes it without setting a result, so the caller then gets
		// the default canceled result.
		addFragmentByName(PersonalWishDetailCategoryFra.class.getName());
		initWindow();
		setFinishOnTouchOutside(true);
	}

	private void initWindow() {
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// The height is 70% of the display height, for example 1920 pixels gives 1344. The width
		// is the full display, the window sits at the bottom, and the content behind it is dimmed
		// by half.
		layoutParams.height = (int) (display.getHeight() * 0.7);
		layoutParams.width = display.getWidth();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.alpha = 1.0f;
		layoutParams.dimAmount = 0.5f;
		getWindow().setAttributes(layoutParams);
	}
	
	/**
	 * Lists the category groups and is the one that sets the activity result.
	 */
	public static class PersonalWishDetailCategoryFra extends BtHttpFrameLvFragment<List<ProductCategoryGroup>> implements View.OnClickListener, ItemClickListener{
		
		private ProductCategoryAdapter adapter;

		@Override
		protected void initData() {
			adapter = new ProductCategoryAdapter();
			adapter.setOnItemClickListener(this);
		}

		@Override
		protected HttpTaskParams getHttpTaskParams(Object... objects) {
			// The request is ProductApi.categoryList(), with items parsed as ProductCategoryGroup.
			return new HttpTaskParams(ProductApi.categoryList(), ProductCategoryGroup.class);
		}

		@Override
		protected void initTitleView() {
			addTitleMiddleTextView("分类筛选");
			addTitleRightImageView(DrawableIds.titleClose, this).setId(ViewIds.categoryClose);
		}

		@Override
		protected void initContentView() {
			getFrameRootView().setBackgroundColor(Color.TRANSPARENT);
			requireListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
			requireListView().setAdapter(adapter);
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Starts loading as soon as the host activity exists, showing the loading state first.
			showFrameLoading();
			executeFrameRefresh();
		}
		
		@Override
		@Instrumented
		public void onClick(View view) {
			VdsAgent.onClick(this, view);
			if (view.getId() == ViewIds.categoryClose) {
				finishActivity();
			} 
		}

		@Override
		protected boolean invalidateContent(List<ProductCategoryGroup> resData) {
			// The extra entry is inserted before the base class renders. It is therefore part of
			// the adapter data and of the positions passed to onItemClick.
			ShareHelper.prependAllCategory(resData);
			return super.invalidateContent(resData);
		}

		@Override
		public void onItemClick(int position, View view) {
			ProductCategoryGroup group = adapter.getItem(position);
			Intent intent = new Intent();
			intent.putExtra("res_checked_category", group);
			// The result is set before finishing so that the caller receives it; the tracking
			// event is sent afterwards.
			getActivity().setResult(Activity.RESULT_OK, intent);
			finishActivity();
			trackEventValue("CLICK_MAIN_TAB_PERSONAL_CENTER_PRODUCT_CATEGORY_ITEM", group.getName());
		}
	}
}
