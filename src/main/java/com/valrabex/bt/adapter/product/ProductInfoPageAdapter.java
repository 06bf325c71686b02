/*
 * Looping pager of product pictures from PicItem entries. Each page is a FrameLayout filling the
 * pager with a centre-cropped image loaded at the given width and height, and the theme's
 * defaultImageColor is passed to the load. Taps are forwarded through ProductInfoPageClickListener
 * with the real index. With two or more items the count becomes Integer.MAX_VALUE and positions
 * are wrapped with a modulo; destroyItem removes the page view again.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.view.pager.indicator.IconPagerAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.bean.PicItem;
import com.valrabex.bt.theme.ThemeColors;

public class ProductInfoPageAdapter extends ExPagerAdapter<PicItem> implements IconPagerAdapter{
	private int itemWidth;
	private int itemHeight;

	public ProductInfoPageAdapter(int itemWidth, int itemHeight) {
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	@Override
	protected View createItemView(ViewGroup container, final int position) {
		// Maps the pager position onto the real list; with 4 pictures, position 10 gives 10 % 4 =
		// 2.
		final int pos = position % super.getCount();
		PicItem item = getItem(pos);
		// A null entry becomes an empty PicItem so getPic() can still be called.
		item = item == null ? new PicItem() : item;
		AsyncImageView imageView = new AsyncImageView(container.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setFadeInEnabled(false);
		imageView.loadImage(item.getPic(), itemWidth, itemHeight, ThemeColors.resolveColor(container.getContext().getTheme(), ThemeAttrs.defaultImageColor));
		
		FrameLayout frameLayout = new FrameLayout(container.getContext());
		frameLayout.setOnClickListener(new ProductInfoPageClickListener(this, pos));
		frameLayout.addView(imageView, LayoutParamsUtils.newFrameMatchParams());
		
		return frameLayout;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Casts the object to View, so page creation must hand back the page view itself.
		container.removeView((View) object);
	}

	/**
	 * Below two items the real count is used and the pager does not loop.
	 */
	@Override
	public int getCount() {
		//两张以上时循环显示
		return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
	}

	@Override
	public int getRealCount() {
		return super.getCount();
	}
	
	@Override
	public boolean isLoopEnabled() {
		return true;
	}
	
	@Override
	public int getIconResId(int position) {
		return DrawableIds.indicatorPage;
	}
}
