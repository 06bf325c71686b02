/*
 * Pager of topic cards, each page taking 80% of the pager width so the next card shows at the
 * edge. Each page is inflated from a layout, its cover is sized from firstResolvedInt, the topic's
 * picture is loaded, and its title is set as drawn text through DrawAsyncImageView. Taps on the
 * cover go through ProductInfoTopicClickListener with the real index. With two or more topics the
 * count becomes Integer.MAX_VALUE and positions are wrapped with a modulo.
 */
package com.valrabex.bt.adapter.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.Info.InfoTopic;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.view.DrawAsyncImageView;

public class ProductInfoTopicAdapter extends ExPagerAdapter<InfoTopic> implements AppConstants{

	@Override
	protected View createItemView(ViewGroup container, final int position) {
		int pos = position %  super.getCount();
		InfoTopic topic = getItem(pos);
		// A null topic becomes an empty InfoTopic so getPic() and getTitle() can still be called.
		topic = topic == null ? new InfoTopic() : topic;
		// Inflated with no parent, so the root's layout params are not built from the pager.
		View infoTopicView = LayoutInflater.from(container.getContext()).inflate(LayoutIds.itemInfoTopic, null);
		AsyncImageView infoTopicImage = (AsyncImageView) infoTopicView.findViewById(ViewIds.ivTopicCover);
		ViewGroup.LayoutParams params = infoTopicImage.getLayoutParams();
		// Example: firstResolvedInt 1080 gives width 864 and height (int)(864 × 0.53333336) = 460.
		params.width = (int) (AppConstants.firstResolvedInt * 0.8F);
		params.height = (int) (AppConstants.firstResolvedInt * 0.8F * 0.53333336F);
		infoTopicImage.loadImage(topic.getPic(), ThemeColors.resolveColor(container.getContext().getTheme(), ThemeAttrs.defaultImageColor));
		((DrawAsyncImageView)infoTopicImage).setDrawText(topic.getTitle());
		// Redraws the cover so the text set just above appears.
		infoTopicImage.invalidate();
		infoTopicImage.setOnClickListener(new ProductInfoTopicClickListener(this, pos));
		return infoTopicView;
	}

	/**
	 * Must match the 0.8 factor used for the cover width, so the cover fills its page.
	 */
	@Override
	public float getPageWidth(int position){
		return 0.8F;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		//两张以上时循环显示
		return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
	}
	

	/**
	 * Another name for setOnItemClickListener; taps arrive from the cover image only.
	 */
	public void setOnTopicClickListener(ItemClickListener listener) {
		setOnItemClickListener(listener);
	}
}
