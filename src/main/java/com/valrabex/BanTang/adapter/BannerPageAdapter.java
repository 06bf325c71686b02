/*
 * Builds a looping pager of banner images: each page is a FrameLayout holding a center-cropped
 * AsyncImageView loaded from the banner's photo. With two or more banners, the virtual pager
 * position is mapped back onto the data with a modulo. Clicks and the indicator both work in data
 * indices rather than pager positions.
 */
package com.valrabex.BanTang.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.page.indicator.IconPagerAdapter;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.Banner;

public class BannerPageAdapter extends ExPagerAdapter<Banner> implements IconPagerAdapter {
	public OnItemClick getOnItemClick() {
		return onItemClick;
	}

	private OnItemClick onItemClick;

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	@Override
	public int getCount() {
		// Two or more banners report an effectively endless count so the pager can loop
		return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
	}

	@Override
	protected View createItem(ViewGroup container, final int position) {
		// Maps the virtual pager position onto the real list, e.g. 3 banners and position 7 give
		// index 1.
		final int modPos = position % super.getCount();
		Banner banner = getItem(modPos);
		// A missing banner is replaced by an empty one so the page still builds.
		if (banner == null) {
			banner = new Banner();
		}
		FrameLayout convertView = new FrameLayout(container.getContext());
		AsyncImageView aivCover = new AsyncImageView(container.getContext());
		aivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		aivCover.setAsyncCacheImage(banner.getPhoto());
		FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		convertView.addView(aivCover, fllp);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click reports the data index modPos, not the virtual position, and does
				// nothing when no listener is set.
				if(onItemClick != null)
					onItemClick.onItemClick(modPos);
			}
		});
		
		return convertView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public interface OnItemClick{
		public void onItemClick(int position);
	}
	@Override
	public int getIconResId(int index) {
		return R.drawable.selector_indicator_round;
	}

	@Override
	public int getLoopCount() {
		return super.getCount();
	}

	@Override
	public boolean isLoop() {
		return true;
	}

}
