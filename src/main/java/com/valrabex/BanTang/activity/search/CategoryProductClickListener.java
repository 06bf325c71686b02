/*
 * Turns a row tap in the category product list into opening that product's detail page, looking
 * the product up by position in the fragment's list adapter.
 */
package com.valrabex.BanTang.activity.search;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.BanTang.bean.search.Product;
import com.valrabex.bt.activity.product.ProductDetailAct;

/** A tap on a product of the category list opens the product. */
class CategoryProductClickListener implements OnItemViewClickListener {
	private final SearchMainCategoryProductListFra fra;

	CategoryProductClickListener(SearchMainCategoryProductListFra fra) {
		this.fra = fra;
	}

	@Override
	public void onItemViewClick(int position, View view) {
		Product product = fra.listAdapter.getItem(position);
		// A position with no product in the adapter is ignored instead of opening a page.
		if (product != null) {
			ProductDetailAct.start(fra.getActivity(), product.getId());
		}
	}
}
