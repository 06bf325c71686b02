/*
 * Pages through product topics in a looping ViewPager in which each page takes 80% of the pager's
 * width. Each page is an inflated item_scroll_topic view whose image shows the topic picture with
 * the topic title drawn on it. A tap passes the real index to TopicClickListener, and getRealCount
 * reports the true topic count for the indicator.
 */
package com.valrabex.BanTang.adapter.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.pager.indicator.IndicatorAdapter;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constants.ActionListener;
import com.valrabex.BanTang.bean.product.Info.Topic;
import com.valrabex.BanTang.view.DrawAsyncImageView;

public class ProductInfoTopicAdapter extends ExPagerAdapter<Topic> implements
		IndicatorAdapter, ActionListener {

	@Override
	protected View getItemView(ViewGroup container, int position) {
		position = position % super.getCount();
		Topic item = getItem(position);
		if (item == null)
			item = new Topic();
		View view = LayoutInflater.from(container.getContext()).inflate(
				R.layout.item_scroll_topic, null);
		AsyncImageView asyTopic = (AsyncImageView) view
				.findViewById(R.id.asyTopic);

		ViewGroup.LayoutParams layoutParams = asyTopic.getLayoutParams();
		// The image is sized from the screen width: with SCREEN_WIDTH 1080, the width is 864 and
		// the height 864 × 0.45 = 388 after truncation. The params object is changed in place and
		// takes effect when the view is laid out.
		layoutParams.width = (int) (SCREEN_WIDTH * 0.8f);
		layoutParams.height = (int) (SCREEN_WIDTH * 0.8f * 0.45f);

		asyTopic
				.loadImage(item.getPic(), R.color.app_bg_image_gray);

		((DrawAsyncImageView) asyTopic).setText(item.getTitle());
		// Requests a redraw so the title set just above is painted onto the image.
		asyTopic.invalidate();
		asyTopic.setOnClickListener(new TopicClickListener(this,position));
		return view;
	}

	// 每页只占 80% 宽度，露出相邻页
	@Override
	public float getPageWidth(int position) {
		return 0.8f;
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
