package com.valrabex.BanTang.activity.search;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;

/** A tap on a group of the left list selects that group. */
class CategoryGroupClickListener implements OnItemViewClickListener {
	private final SearchMainCategoryProductFra fra;

	CategoryGroupClickListener(SearchMainCategoryProductFra fra) {
		this.fra = fra;
	}

	@Override
	public void onItemViewClick(int position, View view) {
		fra.retryOnError(position);
	}
}
