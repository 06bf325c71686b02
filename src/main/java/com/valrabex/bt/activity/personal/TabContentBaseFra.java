package com.valrabex.bt.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.DensityUtils;
import com.rentalor.view.scrolllayout.ScrollLayoutChild;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;

public abstract class TabContentBaseFra<T> extends BtHttpFrameXlvFragment<T> implements ScrollLayoutChild {
	private void adjustBottomMargin() {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getEmptyTextView().getLayoutParams();
		lp.bottomMargin = DensityUtils.dip2px(120);
		getEmptyTextView().setLayoutParams(lp);
	}

	@Override
	public View getScrollableView() {
		return getListView();
	}

	@Override
	protected void showFailed(int what, String msg) {
		adjustBottomMargin();
		super.showFailed(what, msg);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected com.valrabex.lib.http.HttpFrameParams getRequestParams(Object... objs) {
		return createRequest(getPageStart(), getPageSize());
	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void onRequestPre() {
		clearEmptyIcon();
		clearEmptyText();
		showLoading();
	}

	@Override
	protected void initContentView() {
		getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		setRefreshEnabled(false);

	}

	@Override
	protected void onRequestFailed(int what, String msg) {
		hideLoading();
		if (getListView().getAdapter() != null && getListView().getAdapter().getCount() > 0) {
			showFailed(what, msg);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void refreshEmptyState() {
		adjustBottomMargin();
		super.refreshEmptyState();
	}
}
