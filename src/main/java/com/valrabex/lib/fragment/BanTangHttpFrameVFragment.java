/*
 * Wraps a screen's content in a frame that also holds a tip image and a looping loading animation,
 * and runs one frame request at a time through these views. Each start asks the subclass for
 * params through getHttpParamsOnFrameExecute. It then runs an HttpTask with FrameRefreshListener
 * (network) or FrameCacheListener (cache, optionally followed by a network refresh), and the
 * listener moves the frame between loading, content, content-disable and failed. invalidateContent
 * decides whether a result counts as content. mHttpTask is the shared slot for the running task:
 * it blocks new starts while set, and each listener clears it before handling its result.
 */
package com.valrabex.lib.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.lib.R;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;
import com.valrabex.lib.httptask.HttpFrameParams;

/**
 * Fragment twin of BanTangHttpFrameActivity + BanTangHttpFrameVActivity: one frame request at a
 * time (refresh, cache, or cache then refresh) switching the loading, content, content-disable
 * and failed views of a frame wrapped around the content.
 */
public abstract class BanTangHttpFrameVFragment<T> extends BanTangHttpFragment {

	private HttpTask mHttpTask;
	/**
	 * True when the last frame start read or saved cache. A tap on the tip then retries with
	 * refresh-and-cache instead of a plain refresh.
	 */
	private boolean mIsFrameNeedCache;
	private FrameLayout mFlFrame;
	private View mContentView;
	private ImageView mIvTip;
	private ImageView mProgressLoad;
	private AnimationDrawable mAnim;
	private int mFailedImageResId;
	/**
	 * Stays 0 unless setDisabledImageResId sets it; the failed image gets its default in
	 * inflateFrameView.
	 */
	private int mDisabledImageResId;

	@Override
	public void onPause() {
		super.onPause();
		// The running request is aborted only when the whole activity is finishing, not on every
		// pause.
		if (isActivityFinishing()) {
			abortFrameHttpTaskIfRunning();
		}
	}

	// ---- frame view ----

	@Override
	protected void setFragmentContentView(View view) {
		// The subclass's view is wrapped first, so the frame, not the bare content, becomes the
		// fragment's content.
		super.setFragmentContentView(inflateFrameView(view));
	}

	private View inflateFrameView(View view) {
		mFlFrame = new FrameLayout(getActivity());
		mContentView = view;
		mFlFrame.addView(view, new FrameLayout.LayoutParams(-1, -1));
		mIvTip = new ImageView(getActivity());
		mIvTip.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mIvTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTipViewClick();
			}
		});
		mFlFrame.addView(mIvTip, new FrameLayout.LayoutParams(-1, -1));
		mProgressLoad = new ImageView(getActivity());
		mAnim = new AnimationDrawable();
		// Drawables named f1 to f38 are looked up by name in the app package and played at 100 ms
		// each, which makes a 3.8 s loop.
		for (int i = 1; i <= 38; i++) {
			int id = getResources().getIdentifier("f" + i, "drawable", getActivity().getPackageName());
			Drawable drawable = getResources().getDrawable(id);
			mAnim.addFrame(drawable, 100);
		}
		mAnim.setOneShot(false);
		mProgressLoad.setImageDrawable(mAnim);
		// A 64 dp square spinner, centred over the content.
		int dip = DensityUtil.dip2px(64);
		mFlFrame.addView(mProgressLoad, new FrameLayout.LayoutParams(dip, dip, Gravity.CENTER));
		mFailedImageResId = R.drawable.gwx_lib_ic_net_error;
		return mFlFrame;
	}

	protected FrameLayout getFrameView() {
		return mFlFrame;
	}

	protected View getContentView() {
		return mContentView;
	}

	protected ImageView getTipView() {
		return mIvTip;
	}

	public void setFailedImageResId(int failedImageResId) {
		mFailedImageResId = failedImageResId;
	}

	public void setDisabledImageResId(int disabledImageResId) {
		mDisabledImageResId = disabledImageResId;
	}

	protected void showLoading() {
		ViewUtil.showView(mProgressLoad);
		mAnim.start();
	}

	protected void hideLoading() {
		ViewUtil.hideView(mProgressLoad);
		mAnim.stop();
	}

	protected void showContent() {
		ViewUtil.showView(mContentView);
	}

	protected void hideContent() {
		ViewUtil.hideView(mContentView);
	}

	protected void showContentDisable() {
		ViewUtil.showImageView(mIvTip, mDisabledImageResId);
	}

	protected void hideContentDisable() {
		ViewUtil.hideImageView(mIvTip);
	}

	protected void showFailed(int failedCode, String msg) {
		ViewUtil.showImageView(mIvTip, mFailedImageResId);
	}

	protected void hideFailed() {
		ViewUtil.hideImageView(mIvTip);
	}

	protected void onTipViewClick() {
		// A tap counts only while the tip holds a drawable. With the network off, a toast is shown
		// instead of a retry.
		if (mIvTip.getDrawable() != null) {
			if (DeviceUtil.isNetworkDisable()) {
				showToast("网络异常");
			} else if (isFrameNeedCache()) {
				executeFrameRefreshAndCache();
			} else {
				executeFrameRefresh();
			}
		}
	}

	// ---- frame task ----

	protected void abortFrameHttpTaskIfRunning() {
		if (mHttpTask != null && mHttpTask.isRunning()) {
			mHttpTask.abort();
			// Clearing the slot lets a new frame request start at once.
			mHttpTask = null;
		}
	}

	protected boolean isFrameHttpTaskRunning() {
		return mHttpTask != null && mHttpTask.isRunning();
	}

	protected boolean isFrameNeedCache() {
		return mIsFrameNeedCache;
	}

	public boolean executeFrameRefresh(Object... args) {
		return startFrame(false, false, args);
	}

	protected boolean executeFrameRefreshAndCache(Object... args) {
		return startFrame(false, true, args);
	}

	protected boolean executeFrameCache(Object... args) {
		return startFrame(true, false, args);
	}

	protected boolean executeFrameCacheAndRefresh(Object... args) {
		return startFrame(true, true, args);
	}

	/** Reloads while the content stays on screen; a failure leaves it as it is. */
	protected boolean executeRefresh(Object... args) {
		// Nothing starts while a frame task runs, and null params cancel the call. The listener is
		// marked as after-cache with usable cache, so no loading view appears, empty data swaps in
		// the disable view, and a failure changes nothing.
		HttpFrameParams params = isFrameHttpTaskRunning() ? null : getHttpParamsOnFrameExecute(args);
		return params != null && startTask(params, false, new FrameRefreshListener(params.clazz, false, true, true));
	}

	/**
	 * fromCache: read the cache only; then (with next) refresh with the same params. Without
	 * fromCache, next means the refresh result is offered to onFrameSaveCache.
	 */
	private boolean startFrame(boolean fromCache, boolean next, Object... args) {
		// A running task makes this return false without asking the subclass for params.
		HttpFrameParams params = isFrameHttpTaskRunning() ? null : getHttpParamsOnFrameExecute(args);
		if (params == null) {
			return false;
		}
		mIsFrameNeedCache = fromCache || next;
		// For example, executeFrameCacheAndRefresh passes (true, true), which gives a cache-only
		// task whose listener then starts a refresh. executeFrameRefreshAndCache passes (false,
		// true), which gives a network task whose result goes to onFrameSaveCache.
		return startTask(params, fromCache, fromCache ? new FrameCacheListener(params.params, params.clazz, next)
				: new FrameRefreshListener(params.clazz, next, false, false));
	}

	private boolean startTask(HttpFrameParams params, boolean cacheOnly, BanTangJsonListener<T> listener) {
		mHttpTask = new HttpTask(params.params);
		mHttpTask.setCacheOnly(cacheOnly);
		mHttpTask.setListener(listener);
		return mHttpTask.execute();
	}

	private final class FrameRefreshListener extends BanTangJsonListener<T> {
		private final boolean mSaveCache;
		/** A refresh that follows a cache read. */
		private final boolean mAfterCache;
		private final boolean mIsCacheEnable;

		FrameRefreshListener(Class<?> clazz, boolean saveCache, boolean afterCache, boolean isCacheEnable) {
			super(clazz);
			mSaveCache = saveCache;
			mAfterCache = afterCache;
			mIsCacheEnable = isCacheEnable;
		}

		@Override
		public void onTaskPre() {
			// A refresh that follows a cache read keeps whatever the cache read left on screen,
			// instead of switching to loading.
			if (!mAfterCache) {
				switchLoading();
			}
		}

		@Override
		public BanTangResponse<T> onTaskResponse(String result) {
			BanTangResponse<T> resp = super.onTaskResponse(result);
			onFrameTaskResponse(resp, false);
			return resp;
		}

		@Override
		public boolean onTaskSaveCache(BanTangResponse<T> resp) {
			// Only a refresh asked to save cache goes through onFrameSaveCache; other refreshes
			// keep the listener's default.
			return mSaveCache ? onFrameSaveCache(resp) : super.onTaskSaveCache(resp);
		}

		@Override
		public void onTaskResult(T result) {
			// Cleared first so that a handler may start the next frame request.
			mHttpTask = null;
			// After usable cache, the content is already shown, and the fresh data only swaps it
			// for the disable view when the data is not valid. If the cache was unusable, loading
			// is still on, and onFrameTaskSuccess settles the screen.
			if (mAfterCache && mIsCacheEnable) {
				if (!invalidateContent(result)) {
					hideContent();
					showContentDisable();
				}
			} else {
				onFrameTaskSuccess(result);
			}
		}

		@Override
		public void onTaskFailed(int code, String msg) {
			mHttpTask = null;
			// A failed refresh over usable cache leaves the cached content in place.
			if (!(mAfterCache && mIsCacheEnable)) {
				hideLoading();
				showFailed(code, msg);
			}
		}
	}

	private final class FrameCacheListener extends BanTangJsonListener<T> {
		private final HttpTaskParams mParams;
		private final boolean mCache2Refresh;

		FrameCacheListener(HttpTaskParams params, Class<?> clazz, boolean cache2Refresh) {
			super(clazz);
			mParams = params;
			mCache2Refresh = cache2Refresh;
		}

		@Override
		public void onTaskPre() {
			switchLoading();
		}

		@Override
		public BanTangResponse<T> onTaskResponse(String result) {
			BanTangResponse<T> resp = super.onTaskResponse(result);
			onFrameTaskResponse(resp, true);
			return resp;
		}

		@Override
		public void onTaskResult(T result) {
			boolean isCacheEnable;
			if (invalidateContent(result)) {
				hideLoading();
				showContent();
				isCacheEnable = true;
			} else {
				// When a refresh follows, loading stays on, so no empty state flashes before the
				// network answers.
				if (!mCache2Refresh) {
					hideLoading();
					showContentDisable();
				}
				isCacheEnable = false;
			}
			afterCache(isCacheEnable);
		}

		@Override
		public void onTaskFailed(int code, String msg) {
			if (!mCache2Refresh) {
				hideLoading();
				showContentDisable();
			}
			afterCache(false);
		}

		private void afterCache(boolean isCacheEnable) {
			mHttpTask = null;
			if (!mCache2Refresh) {
				return;
			}
			// A subclass may stop the follow-up refresh. When there is no usable cache, the
			// loading view is then replaced by the content view.
			if (onInterceptCacheRefreshStart(isCacheEnable)) {
				if (!isCacheEnable) {
					hideLoading();
					showContent();
				}
			} else {
				// The refresh reuses the same params and saves its result through
				// onFrameSaveCache. It is stored in mHttpTask, so new starts stay blocked until it
				// ends.
				mHttpTask = new HttpTask(mParams);
				mHttpTask.setListener(new FrameRefreshListener(mClazz, true, true, isCacheEnable));
				mHttpTask.execute();
			}
		}
	}

	private void switchLoading() {
		// All other states are hidden first so that the spinner shows alone.
		hideContent();
		hideContentDisable();
		hideFailed();
		showLoading();
	}

	/** The default false always goes on to refresh after a cache read. */
	protected boolean onInterceptCacheRefreshStart(boolean isCacheEnable) {
		return false;
	}

	/** A network frame load's data (not one following a cache read): shows it or the empty state. */
	protected void onFrameTaskSuccess(T result) {
		hideLoading();
		if (invalidateContent(result)) {
			showContent();
		} else {
			showContentDisable();
		}
	}

	/** Each parsed frame response, cached or not, on the worker thread before it is handled. */
	protected void onFrameTaskResponse(BanTangResponse<T> resp, boolean fromCache) {
	}

	/** Only a non-null, successful response is saved. */
	protected boolean onFrameSaveCache(BanTangResponse<T> resp) {
		return resp != null && resp.isSuccess();
	}

	/**
	 * True means the result can be shown as content; false leads to the content-disable view.
	 */
	protected abstract boolean invalidateContent(T result);

	protected abstract HttpFrameParams getHttpParamsOnFrameExecute(Object... args);
}
