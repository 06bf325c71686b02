/*
 * Uses an ExpandableListView with id elv as the frame's list. Each result is refreshed by
 * replacing the adapter's whole data with the list extracted from it, and the method returns true
 * only when that list is non-empty.
 */
package com.valrabex.lib.activity;

import android.widget.ExpandableListView;

import com.rentalor.adapter.ExExpendAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.lib.R;

import java.util.List;

public abstract class BanTangHttpFrameELvActivity<T> extends BanTangHttpFrameLvActivity<T>
{
	/**
	 * 子类实现如果获取自己的ListView。这里对ListView资源进行检查，已经个性化设置。
	 * 
	 * @return
	 */
	@Override
	protected ExpandableListView onCreateListView()
	{
		return ViewUtil.getCleanExpandListView(this, R.id.elv);
	}

	/**
	 * 获取可扩展ListView。
	 */
	@Override
	protected ExpandableListView getListView()
	{
		return (ExpandableListView) super.getListView();
	}

	/**
	 * ELv 刷新方法。
	 */
	@Override
	protected boolean invalidateContent(T result)
	{
		// The cast expects the view's adapter to be an ExExpendAdapter. Any other adapter type
		// throws ClassCastException here.
		@SuppressWarnings("unchecked")
		ExExpendAdapter<Object> adapter = (ExExpendAdapter<Object>) this.getListView().getExpandableListAdapter();

		List<?> adapterData = getListOnInvalidateContent(result);
		adapter.setData(adapterData);
		adapter.notifyDataSetChanged();

		return !CollectionUtil.isEmpty(adapterData);
	}
}
