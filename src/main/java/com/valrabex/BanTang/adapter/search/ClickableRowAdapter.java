package com.valrabex.BanTang.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;

/** A list of the search pages whose rows tell the item click listener when tapped. */
public abstract class ClickableRowAdapter<T> extends BaseListAdapter<T> {

	/** Side padding of the category rows. */
	protected int padding;

	public void setItemClickListener(ItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	/** A row that is tapped as a whole; subclasses find their views after calling super. */
	protected abstract class RowHolder extends ViewHolder implements View.OnClickListener {

		@Override
		protected void initView(View convertView) {
			convertView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			dispatchItemClick(position, v);
		}
	}

	/**
	 * A row of item_product_category_row_cell, padded at the sides: icon, name and English name; subclasses bind
	 * the ones they show.
	 */
	protected abstract class CategoryRowHolder extends RowHolder {
		protected View rowView;
		protected AsyncImageView iconView;
		protected TextView nameView;
		protected TextView enNameView;

		@Override
		public int getConvertViewLayoutId() {
			return R.layout.item_product_category_row_cell;
		}

		@Override
		protected void initView(View convertView) {
			super.initView(convertView);
			convertView.setPadding(padding, 0, padding, 0);
			rowView = convertView;
			iconView = (AsyncImageView) convertView.findViewById(R.id.aivCategoryIcon);
			nameView = (TextView) convertView.findViewById(R.id.tvName);
			enNameView = (TextView) convertView.findViewById(R.id.tvEnName);
		}
	}
}
