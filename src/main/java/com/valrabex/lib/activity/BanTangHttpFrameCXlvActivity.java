/*
 * Drives a paged list screen in which a pull-refresh or load-more gesture on the SXListView asks
 * the subclass for request parameters and starts one HttpTask. Any task still running is aborted
 * first, so at most one of these requests is in flight. Each task's XListViewHttpTaskListener
 * routes pre, result, failure and abort callbacks by request kind. Results pass to
 * invalidateXListView, which replaces or appends adapter data and updates the page index and
 * gesture flags. Scrolling also slides the title bar out of view and back with a translate
 * animation.
 */
package com.valrabex.lib.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.SXListView;
import com.valrabex.lib.R;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;
import com.valrabex.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 
 * ListView Activity
 * 
 * @param <T>
 */
public abstract class BanTangHttpFrameCXlvActivity<T> extends BanTangHttpFrameLvActivity<T>
{
	/**
	 * HttpTask什么。下拉刷新。
	 */
	private static final int HTTP_TASK_WHAT_PULL_REFRESH = 1;

	/**
	 * HttpTask什么。上拉加载。
	 */
	private static final int HTTP_TASK_WHAT_LOAD_MORE = 2;

	/**
	 * 分页页长。
	 */
	private int mPageLimit = 10;

	/**
	 * 下拉刷新使能。
	 */
	private boolean mPullRefreshEnable = true;

	/**
	 * 加载更多使能。
	 */
	private boolean mLoadMoreEnable = true;

	/**
	 * 当前页首页起始index。
	 */
	private int mPageStartIndex;

	/**
	 * 当前页一页起始Index。
	 */
	private int mCurrentPageIndex;

	/**
	 * XListView。
	 */
	private SXListView mXlv;

	/**
	 * 下拉刷新，缓存失败 是否保存Cache。
	 */
	private boolean mPullRefreshNeedSaveCache;

	/**
	 * 网络任务。
	 */
	private HttpTask mHttpTask;

	/**
	 * 外部需重写此方法。获取网络请求参数。
	 * 
	 * @param pageStartIndex
	 * @param pageLimit
	 * @return
	 */
	protected abstract HttpFrameParams getXListViewHttpParams(int pageStartIndex, int pageLimit);

	/*
	 * 加载最缓存，当获取缓存失败时，是否尝试刷新请求。
	 */
	@Override
	protected boolean executeFrameCache(Object... params)
	{
		// Setting the flag before delegating means later pull-refresh responses are saved through
		// onFrameSaveCache in onTaskSaveCache. Nothing in this class clears it again.
		mPullRefreshNeedSaveCache = true;

		return super.executeFrameCache(params);
	}

	/*
	 * 加载最缓存，当获取缓存失败时，是否尝试刷新请求。
	 */
	@Override
	protected boolean executeFrameCacheAndRefresh(Object... params)
	{
		mPullRefreshNeedSaveCache = true;

		return super.executeFrameCacheAndRefresh(params);
	}

	/*
	 * 加载最缓存，当获取缓存失败时，是否尝试刷新请求。
	 */
	@Override
	protected boolean executeFrameRefreshAndCache(Object... params)
	{
		mPullRefreshNeedSaveCache = true;

		return super.executeFrameRefreshAndCache(params);
	}

	/**
	 * 子类实现如果获取自己的ListView。这里对ListView资源进行检查，已经个性化设置。
	 * 
	 * @return
	 */
	@Override
	protected ListView onCreateListView()
	{
		mXlv = ViewUtil.getCleanSXListView(this, R.id.xlv);
		mXlv.setXListViewListener(new SXListView.IXListViewListener()
		{

			@Override
			public void onRefresh(boolean force)
			{
				// A refresh always requests the first page, starting at mPageStartIndex.
				startXListViewHttpTask(HTTP_TASK_WHAT_PULL_REFRESH, //
						getXListViewHttpParams(mPageStartIndex, mPageLimit));
			}

			@Override
			public boolean onAutoLoadMore()
			{
				// Asks for the page after mCurrentPageIndex. That index only advances once a
				// load-more result arrives. Returning false tells the list no request was started.
				boolean result = DeviceUtil.isNetworkEnable();
				if (result)
				{
					startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE, //
							getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
				}
				return result;
			}

			@Override
			public boolean onManualLoadMore()
			{
				// Same as the automatic case, except that the user is shown a network error toast
				// when no network is available.
				boolean result = DeviceUtil.isNetworkEnable();
				if (result)
				{
					startXListViewHttpTask(HTTP_TASK_WHAT_LOAD_MORE, //
							getXListViewHttpParams(mCurrentPageIndex + 1, mPageLimit));
				}
				else
				{
					showToast(R.string.gwx_lib_toast_network_error);
				}
				return result;
			}

			@Override
			public void onScrollDown()
			{
				hideTitleView();
			}

			@Override
			public void onScrollUp()
			{
				showTitleView();
			}
		});

		return mXlv;
	}

	/**
	 * isHideTitle records whether the title is hidden, and isAniFinish blocks a new slide while
	 * one is running. Together they keep repeated scroll callbacks from restarting the animation.
	 */
	private boolean isHideTitle = false;
	private boolean isAniFinish = true;

	// 显示标题栏
	private void showTitleView()
	{
		LinearLayout linTitle = getTitleView();
		// The title slides in from its height minus 10dp above its place. For example, a 100px
		// title with 10dp equal to 30px starts 70px up. Fill-after keeps the end position.
		TranslateAnimation trans = new TranslateAnimation(0, 0, -linTitle.getHeight() + DensityUtil.dip2px(10), 0);
		trans.setDuration(200);

		trans.setFillAfter(true);
		trans.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The hidden flag is cleared only when the slide ends, so a hide request during
				// the slide is ignored.
				isAniFinish = true;
				isHideTitle = false;
				showTitleEvnet();
			}
		});
		// Only starts when the title is hidden and no slide is running.
		if (isAniFinish && isHideTitle)
		{
			isAniFinish = false;
			linTitle.startAnimation(trans);
		}

	}

	/**
	 * 标题显示时的事件
	 */
	public abstract void showTitleEvnet();

	/**
	 * 标题隐藏时的事件
	 */
	public abstract void hideTitleEvnet();

	/**
	 * xlv有数据时代调用，可以继续加载时调用
	 */
	public abstract void hasMoreDate();

	/**
	 * xlv没更多数据时调用，不能继续加载时调用
	 */
	public abstract void noMoreDate();

	// 隐藏标题栏
	private void hideTitleView()
	{
		LinearLayout linTitle = getTitleView();

		// Runs on every call, even when the checks below skip the animation.
		hideTitleEvnet();

		TranslateAnimation trans = new TranslateAnimation(0, 0, 0, -linTitle.getHeight() + DensityUtil.dip2px(10));
		trans.setDuration(200);

		trans.setFillAfter(true);
		trans.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				isAniFinish = true;
			}
		});
		// Unlike showTitleView, the hidden flag is set as soon as the slide starts.
		if (!isHideTitle && isAniFinish)
		{
			isAniFinish = false;
			linTitle.startAnimation(trans);
			isHideTitle = true;
		}

	}

	@Override
	protected SXListView getListView()
	{
		return mXlv;
	}

	/**
	 * 加载分页的页长。
	 * 
	 * @param pageLimit
	 */
	protected void setPageLimit(int pageLimit)
	{
		mPageLimit = pageLimit;
	}

	/**
	 * 获取加载分页的页长。
	 * 
	 * @return
	 */
	protected int getPageLimit()
	{
		return mPageLimit;
	}

	/**
	 * 设置首页起始索引, 用来做自增。默认为0。
	 * 
	 * @param pageStartIndex
	 */
	protected void setPageStartIndex(int pageStartIndex)
	{
		// Both indices are reset, so the next load-more requests pageStartIndex + 1.
		this.mPageStartIndex = pageStartIndex;
		this.mCurrentPageIndex = pageStartIndex;
	}

	/**
	 * 获取启动索引。
	 * 
	 * @return
	 */
	protected int getPageStartIndex()
	{
		return mPageStartIndex;
	}

	/**
	 * 获取当前页index，用来做请求参数。
	 * 
	 * @return
	 */
	protected int getCurrentPageIndex()
	{
		return mCurrentPageIndex;
	}

	/**
	 * 设置无缓存时使能下拉刷新。
	 * 
	 * @param enable
	 */
	protected void setPullRefreshEnable(boolean enable)
	{
		mPullRefreshEnable = enable;
		// Uses mXlv, so this must be called after onCreateListView has run.
		mXlv.setPullRefreshEnable(enable);
	}

	/**
	 * 设置无缓存时使能加载更多，只有能否显示下拉自动加载功能。
	 * 
	 * @param enable
	 */
	protected void setLoadMoreEnable(boolean enable)
	{
		mLoadMoreEnable = enable;
		mXlv.setPullLoadEnable(enable);
	}

	/**
	 * ContentView显示后，会调用此方法。使用SXLv就可以下拉刷新。
	 */
	@Override
	protected void showLoading()
	{
		// 在显示loading状态前清空列表
		invalidateXListView(null, false);
		super.showLoading();
	}

	/**
	 * 当多次执行getFrameCache与getFrameRefresh时，会遇到latest>=refresh状态时，不再执行刷新页面，仅显示缓存（如reserve）。
	 * 但有可能仍然需要下拉刷新，这时需要重写此方法，中断此跳转。
	 */
	@Override
	protected boolean onInterceptCacheRefreshStart(boolean cacheEnable)
	{
		// With cache enabled, a forced pull refresh is scheduled 300 ms later on the list's
		// handler. It is skipped if the activity is finishing. The method returns true so the base
		// frame does not start its own refresh.
		boolean interceptRefresh = false;
		if (cacheEnable)
		{
			// 进行下拉刷新
			mXlv.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					if (!isFinishing())
					{
						mXlv.ForceRefresh();
					}
				}
			}, 300);
			interceptRefresh = true;// 不做refresh。
		}

		return interceptRefresh;
	}

	/**
	 * 下拉刷新 与 加载更多 业务请求任务。
	 * 
	 * @param method
	 * @param lp
	 */
	private void startXListViewHttpTask(int method, HttpFrameParams lp)
	{
		// Aborting first keeps at most one refresh or load-more task running. A fast second
		// gesture replaces the first request.
		abortXListViewHttpTask();

		mHttpTask = new HttpTask(lp.params);
		mHttpTask.setListener(new XListViewHttpTaskListener(method, lp.clazz));
		mHttpTask.execute();
	}

	/**
	 * 取消正在执行的 下拉刷新 与 加载更多 业务请求任务。
	 */
	private void abortXListViewHttpTask()
	{
		if (mHttpTask != null && mHttpTask.isRunning())
		{
			mHttpTask.abort();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Aborts before the base teardown. onTaskAborted returns early while finishing, so the
		// list is not touched.
		abortXListViewHttpTask();
		super.onDestroy();
	}

	/*
	 * 用来刷新Adapter。
	 */
	@Override
	protected boolean invalidateContent(T result)
	{
		// The base frame calls this for full loads, so the list is always replaced rather than
		// appended. It reports whether any rows arrived.
		List<?> list = getListOnInvalidateContent(result);
		invalidateXListView(list, false);

		return !CollectionUtil.isEmpty(list);
	}

	/**
	 * 更新XListView，主可分为 作为 下拉刷新列表 与 load more 使用。
	 * 
	 * @param exData
	 * @param isLoadMore
	 */
	protected void invalidateXListView(List<?> exData, boolean isLoadMore)
	{
		@SuppressWarnings("unchecked")
		ExAdapter<Object> adapter = (ExAdapter<Object>) getExAdapter();

		// load more
		if (isLoadMore)
		{
			adapter.addAll(exData);
		}
		else
		{
			adapter.setData(exData);
		}

		adapter.notifyDataSetChanged();

		if (isLoadMore)
		{
			// A page counts as full when it holds at least mPageLimit items. For example, with a
			// limit of 10, a page of 7 disables load more and calls noMoreDate. The index still
			// advances for short or empty pages.
			boolean isEnablePull = exData != null && exData.size() >= mPageLimit;
			if (!isEnablePull)
				noMoreDate();
			mXlv.setPullLoadEnable(isEnablePull);
			mCurrentPageIndex++;
		}
		else
		{
			// hasMoreDate is called on every replace, even an empty one. After this branch,
			// mCurrentPageIndex goes back to mPageStartIndex.
			hasMoreDate();
			if (adapter.isEmpty())
			{
				// An empty list turns off both gestures, whatever the enable flags say.
				mXlv.setPullRefreshEnable(false);
				mXlv.setPullLoadEnable(false);
			}
			else
			{
				// 使能下拉刷新。
				if (mPullRefreshEnable)
				{
					mXlv.setPullRefreshEnable(true);
				}

				// 使能上拉自动加载更多。
				if (mLoadMoreEnable)
				{
					List<?> data = adapter.getData();
					// Judges the whole adapter data. For example, with a limit of 10, 12 items
					// enable load more and 9 do not.
					mXlv.setPullLoadEnable((data == null ? 0 : data.size()) >= mPageLimit);
				}
			}

			// reset index
			mCurrentPageIndex = mPageStartIndex;
		}
	}

	/**
	 * 刷新 请求网络开始
	 */
	protected void onPullRefreshPre()
	{

	}

	/**
	 * 刷新 请求网络结果
	 */
	protected void onPullRefreshResult(T result)
	{

	}

	/**
	 * 刷新 请求网络失败
	 * 
	 * @param failedCode
	 * @param errorInfo
	 */
	protected void onPullRefreshFailed(int failedCode, String errorInfo)
	{
		// The default reaction to a failed refresh. Subclasses override it to change or suppress
		// the toast.
		showToast(R.string.gwx_lib_toast_network_error);
	}

	/**
	 * 刷新 请求网络取消
	 */
	protected void onPullRefreshAbort()
	{

	}

	/**
	 * 加载更多 请求网络开始
	 */
	protected void onLoadMorePre()
	{

	}

	/**
	 * 加载更多 请求网络结果
	 */
	protected void onLoadMoreResult(T result)
	{

	}

	/**
	 * 加载更多 请求网络失败
	 * 
	 * @param failedCode
	 * @param errorInfo
	 */
	protected void onLoadMoreFailed(int failedCode, String errorInfo)
	{

	}

	/**
	 * 加载更多 请求网络取消
	 */
	protected void onLoadMoreAbort()
	{

	}

	/**
	 * XListView http task listener.
	 */
	private final class XListViewHttpTaskListener extends BanTangJsonListener<T>
	{
		/**
		 * Holds the request kind and selects each callback's branch. Any other value falls into
		 * the default branches and does nothing.
		 */
		private int mWhat;

		/**
		 * Constructor with {@link Class}.
		 */
		public XListViewHttpTaskListener(int what, Class<?> clazz)
		{
			super(clazz);

			mWhat = what;
		}

		@Override
		public void onTaskPre()
		{
			switch (mWhat)
			{
				case HTTP_TASK_WHAT_PULL_REFRESH:
					onPullRefreshPre();
					break;

				case HTTP_TASK_WHAT_LOAD_MORE:
					onLoadMorePre();
					break;

				default:
					break;
			}
		}

		@Override
		public BanTangResponse<T> onTaskResponse(String responseJsonText)
		{
			return super.onTaskResponse(responseJsonText);
		}

		@Override
		public void onTaskResult(T result)
		{
			List<?> list = null;
			switch (mWhat)
			{
				case HTTP_TASK_WHAT_PULL_REFRESH:
					// The list is updated before the refresh header stops and before the subclass
					// hook runs, so the hook sees the new data.
					list = getListOnInvalidateContent(result);
					invalidateXListView(list, false);
					mXlv.stopRefresh();
					onPullRefreshResult(result);
					if (CollectionUtil.isEmpty(list) == true)
					{
					}
					break;

				case HTTP_TASK_WHAT_LOAD_MORE:
					list = getListOnInvalidateContent(result);
					invalidateXListView(list, true);
					// A successful page uses stopLoadMore, while failures use stopLoadMoreFailed
					// below.
					mXlv.stopLoadMore();
					onLoadMoreResult(result);
					break;

				default:
					break;
			}

		}

		/**
		 * 内容 禁用
		 */
		private void switchContentDisable()
		{
			BanTangHttpFrameCXlvActivity.this.hideContent();
			BanTangHttpFrameCXlvActivity.this.showContentDisable();
		}

		/**
		 * Only pull-refresh responses, once a cache entry point has set the flag, go to
		 * onFrameSaveCache. Load-more pages use the inherited behaviour instead.
		 */
		@Override
		public boolean onTaskSaveCache(BanTangResponse<T> response)
		{
			// 只有下拉刷新才能save cache。
			boolean result = (mWhat == HTTP_TASK_WHAT_PULL_REFRESH && mPullRefreshNeedSaveCache) ? onFrameSaveCache(response)
					: super.onTaskSaveCache(response);
			return result;
		}

		@Override
		public void onTaskFailed(int failedCode, String errorInfo)
		{
			switch (mWhat)
			{
				case HTTP_TASK_WHAT_PULL_REFRESH:
					mXlv.stopRefresh();
					onPullRefreshFailed(failedCode, errorInfo);
					break;

				case HTTP_TASK_WHAT_LOAD_MORE:
					mXlv.stopLoadMoreFailed();
					onLoadMoreFailed(failedCode, errorInfo);
					break;

				default:
					break;
			}
		}

		@Override
		public void onTaskAborted()
		{
			// Skips list and hook updates while finishing, including aborts made from onDestroy.
			if (isFinishing())
			{
				return;
			}

			switch (mWhat)
			{
				case HTTP_TASK_WHAT_PULL_REFRESH:
					mXlv.stopRefresh();
					onPullRefreshAbort();
					break;

				case HTTP_TASK_WHAT_LOAD_MORE:
					mXlv.stopLoadMore();
					onLoadMoreAbort();
					break;

				default:
					break;
			}
		}
	}
}
