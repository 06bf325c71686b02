package com.valrabex.BanTang.adapter.search;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.product.ProductCategoryChild;

/** Right list of the category browser: the children of the selected group, padded at the sides. */
public class CategoryChildAdapter extends ClickableRowAdapter<ProductCategoryChild> {

	public CategoryChildAdapter(int padding) {
		this.padding = padding;
	}

	@Override
	protected ViewHolder createViewHolder(int position) {
		return new ChildHolder();
	}

	private class ChildHolder extends CategoryRowHolder {

		@Override
		protected void bindView() {
			ProductCategoryChild child = getItem(position);
			iconView.loadImage(child.getIcon());
			nameView.setText(child.getName());
		}
	}
}
