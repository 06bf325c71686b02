/*
 * Per-page click listener that forwards the tap, with that page's real photo index and the clicked
 * view, to the photo adapter's item-click dispatch.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

class BrandPhotoClickListener implements View.OnClickListener {

	final BrandProductDetailPhotoAdapter photoAdapter;
	final int position;

	BrandPhotoClickListener(BrandProductDetailPhotoAdapter photoAdapter, int position) {
		this.photoAdapter = photoAdapter;
		this.position = position;
	}


	@Override
	public void onClick(View view) {
		photoAdapter.dispatchItemClick(position, view);
	}
}
