/*
 * Plain ListView form of the frame: the list built by onCreateListView goes through the parent's
 * frame wrapping, and invalidateContent swaps in the response's list and returns whether it is
 * non-empty.
 */
package com.valrabex.lib.activity;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.lib.R;

import java.util.List;

/**
 * ListView HttpFrame
 * 
 */
public abstract class BanTangHttpFrameLvActivity<T> extends BanTangHttpFrameVActivity<T> {

	protected void setContentListView() {
		setContentView(onCreateListView());
	}

	protected void setContentListViewWithFloatTitle() {
		setContentViewWithFloatTitle(onCreateListView());
	}

	protected ListView onCreateListView() {
		return ViewUtil.getCleanListView(this, R.id.lv);
	}

	protected ListView getListView() {
		return (ListView) getContentView();
	}

	@Override
	protected boolean invalidateContent(T response) {
		ExAdapter<?> ex = getExAdapter();
		List<?> list = getListOnInvalidateContent(response);
		ex.setData(list);
		ex.notifyDataSetChanged();
		return !CollectionUtil.isEmpty(list);
	}

	protected List<?> getListOnInvalidateContent(T response) {
		return (List<?>) response;
	}

	protected ExAdapter<?> getExAdapter() {
		ListView lv = getListView();
		// ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added,
		// so the ExAdapter is unwrapped before its data is set.
		return lv.getAdapter() instanceof HeaderViewListAdapter ? (ExAdapter<?>) ((HeaderViewListAdapter) lv
				.getAdapter()).getWrappedAdapter() : (ExAdapter<?>) lv.getAdapter();
	}

}
