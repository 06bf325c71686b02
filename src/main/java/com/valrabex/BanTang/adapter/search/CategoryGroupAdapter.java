package com.valrabex.BanTang.adapter.search;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.BanTang.R;
import com.valrabex.bt.bean.product.ProductCategoryGroup;

/** Left list of the category browser: one row per group, the selected group marked. */
public class CategoryGroupAdapter extends ClickableRowAdapter<ProductCategoryGroup> {

	@Override
	protected ViewHolder createViewHolder(int position) {
		return new GroupHolder();
	}

	private class GroupHolder extends RowHolder {
		private View rowView;
		private TextView nameView;

		@Override
		public int getConvertViewLayoutId() {
			return R.layout.item_product_category_row_cell;
		}

		@Override
		protected void initView(View convertView) {
			super.initView(convertView);
			rowView = convertView;
			nameView = (TextView) convertView.findViewById(R.id.tvName);
		}

		@Override
		protected void bindView() {
			ProductCategoryGroup group = getItem(position);
			nameView.setText(group.getName());
			rowView.setBackgroundColor(group.islSelected() ? Color.WHITE : 0xFFF5F5F5);
		}
	}
}
