package com.valrabex.BanTang.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;
import com.valrabex.bt.bean.topic.TopicCategory;

/** The topic categories of the search category page, padded at the sides. */
public class TopicCategoryAdapter extends ClickableRowAdapter<TopicCategory> {
	private final int padding;

	public TopicCategoryAdapter(int padding) {
		this.padding = padding;
	}

	@Override
	protected ViewHolder createViewHolder(int position) {
		return new TopicCategoryHolder();
	}

	private class TopicCategoryHolder extends RowHolder {
		private AsyncImageView iconView;
		private TextView nameView;
		private TextView enNameView;

		@Override
		public int getConvertViewLayoutId() {
			return R.layout.item_product_category_row_cell;
		}

		@Override
		protected void initView(View convertView) {
			super.initView(convertView);
			convertView.setPadding(padding, 0, padding, 0);
			iconView = (AsyncImageView) convertView.findViewById(R.id.aivCategoryIcon);
			nameView = (TextView) convertView.findViewById(R.id.tvName);
			enNameView = (TextView) convertView.findViewById(R.id.tvEnName);
		}

		@Override
		protected void bindView() {
			TopicCategory category = getItem(position);
			iconView.loadImage(category.getIcon());
			nameView.setText(category.getName());
			enNameView.setText(category.getEn_name());
		}
	}
}
