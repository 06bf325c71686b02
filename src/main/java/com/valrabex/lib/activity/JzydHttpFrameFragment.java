package com.valrabex.lib.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtils;
import com.valrabex.lib.fragment.BanTangHttpFrameVFragment;
import com.valrabex.lib.httptask.HttpFrameParams;

/**
 * BanTangHttpFrameVFragment as the app's screens use it: the frame is the fragment's content from
 * the start, setContentView puts the screen's root into it, and the app's empty and failure views
 * come in through refreshEmptyState, clearEmptyIcon, clearEmptyText and onHttpTaskFailed.
 */
public abstract class JzydHttpFrameFragment<T> extends BanTangHttpFrameVFragment<T> {

	/** The frame: the screen's root first, later views drawn over it. */
	public static class FrameView extends FrameLayout {

		public FrameView(Context context) {
			super(context);
		}

		public void addChild(View view, ViewGroup.LayoutParams lp) {
			addView(view, lp);
		}

		public void addContentView(View view) {
			addView(view, 0, new LayoutParams(-1, -1));
		}

		public void addFrameView(View view, ViewGroup.LayoutParams lp) {
			addView(view, lp);
		}

		public void addFloatView(View view, ViewGroup.LayoutParams lp) {
			addView(view, lp);
		}

		public void addOverlayView(View view, ViewGroup.LayoutParams lp) {
			addView(view, lp);
		}

		private View headerView;

		/** The screen's header (its title bar content), where popups of the screen anchor. */
		public View getHeaderView() {
			return headerView;
		}

		public void setHeaderView(View headerView) {
			this.headerView = headerView;
		}
	}

	private FrameView frameView;
	private View contentRoot;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View decor = super.onCreateView(inflater, container, savedInstanceState);
		frameView = new FrameView(getActivity());
		getDecorView().setContentView(frameView);
		return decor;
	}

	@Override
	public FrameView getFrameView() {
		return frameView;
	}

	@Override
	protected View getContentView() {
		return contentRoot;
	}

	/** Puts the root into the frame, then runs initData, initTitleView and initContentView. */
	@Override
	protected void setContentView(View root) {
		contentRoot = root;
		frameView.addChild(root, new FrameLayout.LayoutParams(-1, -1));
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void setFragmentContentView(View view) {
		setContentView(view);
	}

	public boolean isContentShowing() {
		return ViewUtils.isVisible(contentRoot);
	}

	/**
	 * The frame's request. The app's screens name this hook getRequestParams, getRequest,
	 * createRequest, buildRequest, getHttpParams or getHttpTaskParams; each leads to the next.
	 */
	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
		return getRequestParams(args);
	}

	protected HttpFrameParams getRequestParams(Object... args) {
		return getRequest(args);
	}

	protected HttpFrameParams getRequest(Object... args) {
		return createRequest(args);
	}

	protected HttpFrameParams createRequest(Object... args) {
		return buildRequest(args);
	}

	protected HttpFrameParams buildRequest(Object... args) {
		return getHttpParams(args);
	}

	protected HttpFrameParams getHttpParams(Object... args) {
		return getHttpTaskParams(args);
	}

	protected HttpFrameParams getHttpTaskParams(Object... args) {
		return buildDefaultRequest(args);
	}

	protected HttpFrameParams buildDefaultRequest(Object... args) {
		return createDefaultRequest(args);
	}

	protected HttpFrameParams createDefaultRequest(Object... args) {
		return null;
	}

	/** Loads the frame from the network; the other names are the app's. */
	public boolean loadFrameData() {
		return executeFrameRefresh();
	}

	public boolean loadFrameData(Object... args) {
		return executeFrameRefresh(args);
	}

	public boolean loadData(Object... args) {
		return executeFrameRefresh(args);
	}

	public boolean executeRequest(Object... args) {
		return executeFrameRefresh(args);
	}

	public boolean executeHttpTask(Object... args) {
		return executeFrameRefresh(args);
	}

	/** A side task given as a request URL (with its query), answered to its own listener. */
	protected <R> boolean executeHttpTask(int what, String url, com.valrabex.lib.httptask.BanTangJsonListener<R> listener) {
		return executeHttpTask(what, com.rentalor.http.params.HttpTaskParams.newPost(url), listener);
	}

	public boolean isHttpTaskRunning() {
		return isFrameHttpTaskRunning();
	}

	/** Returns true when the data should be shown. */
	public boolean handleTaskData(Object data) {
		return true;
	}

	/** Returns true when the pull-refresh of a list took over the reload. */
	protected boolean showRefreshOnList(boolean isPullUp) {
		return false;
	}

	// ---- states ----

	@Override
	protected void showLoading() {
	}

	@Override
	protected void hideLoading() {
	}

	@Override
	protected void showContent() {
		ViewUtils.showView(contentRoot);
	}

	@Override
	protected void hideContent() {
		ViewUtils.hideView(contentRoot);
	}

	/** Shows that there is nothing to show. */
	protected void refreshEmptyState() {
	}

	protected void clearEmptyIcon() {
	}

	protected void clearEmptyText() {
	}

	protected void onHttpTaskFailed(int errorCode, String message) {
	}

	@Override
	protected void showContentDisable() {
		refreshEmptyState();
	}

	@Override
	protected void hideContentDisable() {
		clearEmptyIcon();
	}

	@Override
	protected void showFailed(int failedCode, String msg) {
		onHttpTaskFailed(failedCode, msg);
	}

	@Override
	protected void hideFailed() {
		clearEmptyText();
	}
}
