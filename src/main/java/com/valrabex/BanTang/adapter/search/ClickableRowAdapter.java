package com.valrabex.BanTang.adapter.search;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.adapter.ViewHolder;

/** A list of the search pages whose rows tell the item click listener when tapped. */
public abstract class ClickableRowAdapter<T> extends BaseListAdapter<T> {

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
}
