package com.valrabex.BanTang.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;
import com.valrabex.bt.bean.product.ProductCategoryChild;

/** Right list of the category browser: the children of the selected group, padded at the sides. */
public class CategoryChildAdapter extends ClickableRowAdapter<ProductCategoryChild> {
	private final int padding;

	public CategoryChildAdapter(int padding) {
		this.padding = padding;
	}

	@Override
	protected ViewHolder createViewHolder(int position) {
		return new ChildHolder();
	}

	private class ChildHolder extends RowHolder {
		private AsyncImageView iconView;
		private TextView nameView;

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
		}

		@Override
		protected void bindView() {
			ProductCategoryChild child = getItem(position);
			iconView.loadImage(child.getIcon());
			nameView.setText(child.getName());
		}
	}
}
