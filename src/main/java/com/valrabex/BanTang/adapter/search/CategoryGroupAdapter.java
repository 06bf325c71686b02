package com.valrabex.BanTang.adapter.search;

import android.graphics.Color;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.product.ProductCategoryGroup;

/** Left list of the category browser: one row per group, the selected group marked. */
public class CategoryGroupAdapter extends ClickableRowAdapter<ProductCategoryGroup> {

	@Override
	protected ViewHolder createViewHolder(int position) {
		return new GroupHolder();
	}

	private class GroupHolder extends CategoryRowHolder {

		@Override
		protected void bindView() {
			ProductCategoryGroup group = getItem(position);
			nameView.setText(group.getName());
			rowView.setBackgroundColor(group.islSelected() ? Color.WHITE : 0xFFF5F5F5);
		}
	}
}
