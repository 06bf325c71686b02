/*
 * Shows topic categories in the shared category row layout, each with icon, name and English name,
 * with the side padding fixed when the adapter is built.
 */
package com.valrabex.BanTang.adapter.search;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.topic.TopicCategory;

/** The topic categories of the search category page, padded at the sides. */
public class TopicCategoryAdapter extends ClickableRowAdapter<TopicCategory> {

	/**
	 * The padding is in pixels, as View.setPadding takes it; CategoryRowHolder.initView puts it on
	 * both sides of each row.
	 */
	public TopicCategoryAdapter(int padding) {
		this.padding = padding;
	}

	@Override
	protected ViewHolder createViewHolder(int position) {
		return new TopicCategoryHolder();
	}

	private class TopicCategoryHolder extends CategoryRowHolder {

		@Override
		protected void bindView() {
			TopicCategory category = getItem(position);
			iconView.loadImage(category.getIcon());
			nameView.setText(category.getName());
			enNameView.setText(category.getEn_name());
		}
	}
}
