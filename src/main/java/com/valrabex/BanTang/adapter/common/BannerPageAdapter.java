/*
 * Supplies a ViewPager with banner pages that loop endlessly. Each page is a FrameLayout holding
 * an AsyncImageView of one HomeBanner's photo stretched to fit, and tapping it hands the real
 * index to BannerClickListener. getRealCount lets a page indicator show the true number of banners
 * while getCount reports a huge virtual one.
 */
package com.valrabex.BanTang.adapter.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.utils.ViewParams;
import com.rentalor.view.pager.indicator.IndicatorAdapter;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.main.HomeBanner;

public class BannerPageAdapter extends ExPagerAdapter<HomeBanner> implements IndicatorAdapter {

	private int                 imageSize;

	public BannerPageAdapter(int imageSize) {
		this.imageSize = imageSize;
	}

	@Override
	protected View getItemView(ViewGroup container, int position) {
		// Maps the virtual position back to a real index: with 3 banners, position 7 gives 7 % 3 =
		// 1. A missing item is replaced by an empty HomeBanner instead of failing.
		position = position % super.getCount();
		HomeBanner item = getItem(position);
		if (item == null) item = new HomeBanner();

		AsyncImageView imageView = new AsyncImageView(container.getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setFadeInEnabled(false);
		imageView.loadScaledImage(item.getPhoto(), imageSize, R.color.app_bg_image_gray);

		FrameLayout fl = new FrameLayout(container.getContext());
		fl.setOnClickListener(new BannerClickListener(this,position));
		fl.addView(imageView, ViewParams.matchParentParams());
		return fl;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		container.removeView((View) obj);
	}

	@Override
	public int getCount() {
		// 数据不少于 2 条时无限轮播
		return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
	}

	@Override
	public int getIndicatorResId(int position) {
		return R.drawable.selector_indicator_round;
	}

	@Override
	public boolean isLoop() {
		return true;
	}

	@Override
	public int getRealCount() {
		return super.getCount();
	}
}
