/*
 * Pager adapter for a list of photo URLs. Each page is a FrameLayout holding a fit-centre image of
 * the configured size, centred, and it forwards taps through BrandPhotoClickListener with the real
 * list index. With two or more photos getCount reports Integer.MAX_VALUE so the pager can scroll
 * on and on, and each page position is wrapped onto the real list with a modulo. getRealCount
 * gives the true size, and the indicator uses the same icon for every position.
 */
package com.valrabex.bt.adapter.product;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.view.pager.indicator.IconPagerAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;

public class BrandProductDetailPhotoAdapter extends ExPagerAdapter<String> implements IconPagerAdapter{

	private int itemWidth;
	private int itemHeight;

	/**
	 * Photos as wide as the screen.
	 */
	public BrandProductDetailPhotoAdapter(Context context, int itemHeight) {
		// Uses the display's pixel width as the item width.
		this(context.getResources().getDisplayMetrics().widthPixels, itemHeight);
	}

	public BrandProductDetailPhotoAdapter(int itemWidth, int itemHeight) {
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	@Override
	protected View createItemView(ViewGroup container, final int position) {
		// Wraps the pager position onto the list; with 3 photos, position 7 maps to 7 % 3 = 1, the
		// second photo.
		final int pos = position % super.getCount();
		String url = getItem(pos);
		AsyncImageView imageView = new AsyncImageView(container.getContext());
		imageView.setId(ViewIds.ivPhoto);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		FrameLayout frameLayout = new FrameLayout(container.getContext());
		frameLayout.setOnClickListener(new BrandPhotoClickListener(this, pos));
		frameLayout.addView(imageView, LayoutParamsUtils.newFrameGravityParams(itemWidth, itemHeight, Gravity.CENTER));

		imageView.loadImage(url);
		return frameLayout;
	}
	
	@Override
	public int getRealCount() {
		return super.getCount();
	}

	/**
	 * One photo gives 1, so the pager does not loop; five photos give Integer.MAX_VALUE.
	 */
	@Override
	public int getCount() {
		//两张以上时循环显示
		return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
	}
	
	@Override
	public boolean isLoopEnabled() {
		return true;
	}

	@Override
	public int getIconResId(int position) {
		return DrawableIds.indicatorPhoto;
	}
	
}
