package com.valrabex.BanTang.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.search.Product;

/** Products of one category: picture, title and price. */
public class ProductAdapter extends BaseListAdapter<Product> {

	public void setItemClickListener(ItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	@Override
	protected ViewHolder createViewHolder(int position) {
		return new ProductHolder();
	}

	private class ProductHolder extends ViewHolder implements View.OnClickListener {
		private AsyncImageView picView;
		private TextView titleView;
		private TextView priceView;

		@Override
		public int getConvertViewLayoutId() {
			return R.layout.item_search_category_product;
		}

		@Override
		protected void initView(View convertView) {
			picView = (AsyncImageView) convertView.findViewById(R.id.aivPic);
			titleView = (TextView) convertView.findViewById(R.id.tvTitle);
			priceView = (TextView) convertView.findViewById(R.id.tvPrice);
			convertView.setOnClickListener(this);
		}

		@Override
		protected void bindView() {
			Product product = getItem(position);
			picView.loadImage(product.getPic());
			titleView.setText(product.getTitle());
			priceView.setText(product.getPrice());
		}

		@Override
		public void onClick(View v) {
			dispatchItemClick(position, v);
		}
	}
}
