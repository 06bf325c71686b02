/*
 * Shows a product's pictures in a ViewPager that loops once there are two or more. Each page is an
 * AsyncImageView of one PicItem, center-cropped to fill its FrameLayout, with a PicClickListener
 * that gets the real index. getRealCount gives the indicator the true picture count while getCount
 * reports a huge virtual one.
 */
package com.valrabex.BanTang.adapter.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.pager.indicator.IndicatorAdapter;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.PicItem;

public class ProductInfoPageAdapter extends ExPagerAdapter<PicItem> implements IndicatorAdapter {

	private int                 imageSize;

	public ProductInfoPageAdapter(int imageSize) {
		this.imageSize = imageSize;
	}

	@Override
	protected View getItemView(ViewGroup container, int position) {
		// With 4 pictures, virtual position 9 becomes 9 % 4 = 1. A null item falls back to an
		// empty PicItem.
		position = position % super.getCount();
		PicItem item = getItem(position);
		if (item == null) item = new PicItem();

		AsyncImageView imageView = new AsyncImageView(container.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setFadeInEnabled(false);
		imageView.loadScaledImage(item.getPic(), imageSize, R.color.app_bg_image_gray);

		FrameLayout fl = new FrameLayout(container.getContext());
		fl.setOnClickListener(new PicClickListener(this,position));
		// A value of -1 for both sides is MATCH_PARENT, so the image fills the page.
		fl.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
		return fl;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		container.removeView((View) obj);
	}

	@Override
	public int getCount() {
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
