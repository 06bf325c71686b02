package com.valrabex.BanTang.activity.search;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

/** A tap on a child of the right list opens that category's products. */
class CategoryChildClickListener implements OnItemViewClickListener {
	final SearchMainCategoryProductFra fra;

	CategoryChildClickListener(SearchMainCategoryProductFra fra) {
		this.fra = fra;
	}

	@Override
	public void onItemViewClick(int position, View view) {
		fra.selectChild(position);
	}
}
