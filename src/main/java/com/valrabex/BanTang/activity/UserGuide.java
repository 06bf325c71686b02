/*
 * Shows a four-page onboarding pager with an icon indicator, each page showing one of the
 * drawables ic_guide_1 to ic_guide_4, found by name. Tapping any page opens MainTab, records
 * through setFirstOpenInfo that the app has been opened, and closes the guide. The title bar is
 * hidden, and the other base-class hooks stay empty because onCreate builds everything.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.activity.ExActivity;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.page.ExViewPager;
import com.rentalor.view.page.indicator.IconPageIndicator;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.adapter.GuidePageAdapter;
import com.valrabex.BanTang.bean.guide;

import java.util.ArrayList;
import java.util.List;

/** 类说明:用户引导Activity
 */
public class UserGuide extends ExActivity {
	private GuidePageAdapter mPageAdapter;
	private ExViewPager mAsvpBanner;
	private IconPageIndicator mPageIndicator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide);
		
		mPageAdapter = new GuidePageAdapter();
		mAsvpBanner = (ExViewPager) findViewById(R.id.asvpAdvert);
		mAsvpBanner.setAdapter(mPageAdapter);
		mPageIndicator = (IconPageIndicator) findViewById(R.id.ipiAdvert);
		mPageIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
		mPageIndicator.setViewPager(mAsvpBanner);
		List<guide> datas = new ArrayList<guide>();
		for (int i = 1; i <= 4; i++) {
			guide ban = new guide();
			// getIdentifier resolves the drawable by name at runtime and returns 0 when no such
			// name exists.
			ban.setResource(getResources().getIdentifier("ic_guide_"+i, "drawable", getPackageName()));
			datas.add(ban);
		}
		mPageAdapter.setData(datas);
		mPageAdapter.notifyDataSetChanged();
		// The indicator is refreshed after the adapter, so it counts the four pages just set.
		mPageIndicator.notifyDataSetChanged();
		mPageAdapter.setOnItemClick(new GuidePageAdapter.OnItemClick() {
			@Override
			public void onItemClick(int position) {
				MainTab.startActivity(UserGuide.this);
				BanTangApp.getCommonPrefs().setFirstOpenInfo();
				finish();
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		getTitleView().setVisibility(View.GONE);
	}

	@Override
	protected void initContentView() {
	}

	public static void startActivity(Activity activity){
		Intent intent =new Intent();
		intent.setClass(activity, UserGuide.class);
		activity.startActivity(intent);
	}
}
