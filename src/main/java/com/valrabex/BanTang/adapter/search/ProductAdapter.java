/*
 * Binds one product per row of a category's product list. Each row inflates
 * item_search_category_product, finds its picture, title and price views once, and fills them from
 * the product at its position; a tap on the row goes to the item click listener through RowHolder.
 */
package com.valrabex.BanTang.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.search.Product;

/** Products of one category: picture, title and price. */
public class ProductAdapter extends ClickableRowAdapter<Product> {

	@Override
	protected ViewHolder createViewHolder(int position) {
		return new ProductHolder();
	}

	private class ProductHolder extends RowHolder {
		private AsyncImageView picView;
		private TextView titleView;
		private TextView priceView;

		@Override
		public int getConvertViewLayoutId() {
			return R.layout.item_search_category_product;
		}

		@Override
		protected void initView(View convertView) {
			// super sets the row as its own click listener before the views are found, so a tap
			// anywhere on the row dispatches the item click.
			super.initView(convertView);
			picView = (AsyncImageView) convertView.findViewById(R.id.aivPic);
			titleView = (TextView) convertView.findViewById(R.id.tvTitle);
			priceView = (TextView) convertView.findViewById(R.id.tvPrice);
		}

		@Override
		protected void bindView() {
			Product product = getItem(position);
			picView.loadImage(product.getPic());
			titleView.setText(product.getTitle());
			priceView.setText(product.getPrice());
		}
	}
}
