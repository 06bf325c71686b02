package com.valrabex.BanTang.activity.search;

import android.view.View;

/** A tap on a group of the left list selects that group. */
class CategoryGroupClickListener extends CategoryChildClickListener {

	CategoryGroupClickListener(SearchMainCategoryProductFra fra) {
		super(fra);
	}

	@Override
	public void onItemViewClick(int position, View view) {
		fra.retryOnError(position);
	}
}
