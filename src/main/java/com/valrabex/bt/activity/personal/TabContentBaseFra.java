/*
 * Base for the personal page's list tabs. Each request is built by createRequest from the current
 * page start and size, and loading is shown before every request. The empty or failed text is
 * lifted 120 dp off the bottom. While attached, the tab listens for two folder broadcasts and
 * routes their Folder to updateBoxInList or removeBoxFromAdapter, which do nothing unless a
 * subclass overrides them. Lists never over-scroll, and pull-to-refresh is off.
 */
package com.valrabex.bt.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.DensityUtils;
import com.rentalor.view.scrolllayout.ScrollLayoutChild;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.bean.pesonal.Folder;

public abstract class TabContentBaseFra<T> extends BtHttpFrameXlvFragment<T> implements ScrollLayoutChild {
	/** The kind of empty view a tab asked for (the wish tab sets 1000); nothing reads it yet. */
	int emptyViewType;

	/** Wish folders changed or deleted in the folder editor (WishEditAct) reach the tab's hooks. */
	private final BroadcastReceiver folderReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Folder folder = (Folder) intent.getSerializableExtra("folder");
			// A broadcast without a serializable "folder" extra is ignored before its action is
			// checked.
			if (folder == null) {
				return;
			}
			if ("com.valrabex.bt.like.update.folder".equals(intent.getAction())) {
				updateBoxInList(folder);
			} else if ("com.valrabex.bt.like.del.folder".equals(intent.getAction())) {
				removeBoxFromAdapter(folder);
			}
		}
	};

	protected void setEmptyViewType(int type) {
		emptyViewType = type;
	}

	/** A folder of the list was edited. */
	protected void updateBoxInList(Folder folder) {
	}

	/** A folder of the list was deleted. */
	protected void removeBoxFromAdapter(Folder folder) {
	}

	private void adjustBottomMargin() {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getEmptyTextView().getLayoutParams();
		// 120 dp is converted to pixels for the device density.
		lp.bottomMargin = DensityUtils.dip2px(120);
		getEmptyTextView().setLayoutParams(lp);
	}

	@Override
	public View getScrollableView() {
		// The list view is what the enclosing scroll layout treats as this tab's scrollable child.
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
		// Subclasses supply the actual request through createRequest; paging values come from the
		// base fragment.
		return createRequest(getPageStart(), getPageSize());
	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void onRequestPre() {
		// The old empty icon and text are cleared so that only the loading state shows during the
		// request.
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
		// The failure view is shown only when the list already has rows; with no adapter or zero
		// rows, only the loading state is hidden.
		if (getListView().getAdapter() != null && getListView().getAdapter().getCount() > 0) {
			showFailed(what, msg);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valrabex.bt.like.update.folder");
		filter.addAction("com.valrabex.bt.like.del.folder");
		// The receiver is registered here and unregistered in onDestroy on the same activity;
		// these two calls must stay paired, since unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		getActivity().registerReceiver(folderReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(folderReceiver);
	}

	@Override
	protected void refreshEmptyState() {
		// The margin is set before the base refresh, so the empty text shows in its raised
		// position.
		adjustBottomMargin();
		super.refreshEmptyState();
	}
}
