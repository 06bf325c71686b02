/*
 * Drives one page-level load for a screen that switches between loading, content, disabled-content
 * and failed views, and leaves the view changes and the request parameters to subclasses.
 * mHttpTask holds the one running frame request, and each start method returns false while it is
 * running or when getHttpParamsOnFrameExecute returns null. A plain refresh goes straight to the
 * network. A cache load asks for cached data only, and in its cache-and-refresh form it then
 * chains a network request with the same params. The listeners clear mHttpTask when a chain ends,
 * which lets the next start through.
 */
package com.valrabex.lib.activity;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;
import com.valrabex.lib.httptask.HttpFrameParams;

public abstract class BanTangHttpFrameActivity<T> extends BanTangHttpActivity {

  private HttpTask mHttpTask;
  /**
   * Set to true once a cache path or executeFrameRefreshAndCache starts, and to false after a
   * plain refresh. Subclasses read it through isFrameNeedCache.
   */
  private boolean mIsFrameNeedCache;

  /** 
   * Lifecycle
   */

  @Override
  protected void onPause() {
    // super.onPause aborts the executer's tasks when finishing; the frame task is separate, so it
    // is aborted here.
    super.onPause();
    if (isFinishing()) {
      abortFrameHttpTaskIfRunning();
    }
  }

  /** 
   * Http Task operate
   */

  protected void abortFrameHttpTaskIfRunning() {
    if (mHttpTask != null && mHttpTask.isRunning()) {
      mHttpTask.abort();
      // Cleared so that a later start is not blocked by the aborted task.
      mHttpTask = null;
    }
  }

  protected boolean isFrameHttpTaskRunning() {
    return mHttpTask != null && mHttpTask.isRunning();
  }

  /** 
   * Frame Http Refresh
   */

  protected boolean executeFrameRefresh(Object... args) {
    return startFrameRefresh(false, args);
  }

  protected boolean executeFrameRefreshAndCache(Object... args) {
    return startFrameRefresh(true, args);
  }

  private boolean startFrameRefresh(boolean saveCache, Object... args) {
    boolean isSuc = false;
    if (!isFrameHttpTaskRunning()) {
      HttpFrameParams params = getHttpParamsOnFrameExecute(args);
      if (params != null) {
        mIsFrameNeedCache = saveCache;
        mHttpTask = new HttpTask(params.params);
        // The listener gets the response type from params.clazz and a flag for whether the result
        // may be written to cache.
        mHttpTask.setListener(new FrameRefreshListener(params.clazz, saveCache));
        mHttpTask.execute();
        isSuc = true;
      }
    }
    return isSuc;
  }

  private final class FrameRefreshListener extends BanTangJsonListener<T> {

    private boolean mSaveCache;

    public FrameRefreshListener(Class<?> clazz, boolean saveCache) {
      super(clazz);
      mSaveCache = saveCache;
    }

    @Override
    public void onTaskPre() {
      switchLoadingOnFrameRefresh();
    }

    @Override
    public void onTaskResult(T result) {
      switchContentOnFrameRefresh(result);
      // A start call made from inside the view switches is refused, because the task is cleared
      // only after them.
      mHttpTask = null;
    }

    @Override
    public boolean onTaskSaveCache(BanTangResponse<T> resp) {
      // Without saveCache the base listener's rule decides; with it, onFrameSaveCache decides.
      return mSaveCache ? onFrameSaveCache(resp) : super.onTaskSaveCache(resp);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
      switchFailedOnFrameRefresh(code, msg);
      mHttpTask = null;
    }

  }

  protected void switchLoadingOnFrameRefresh() {
    hideContent();
    hideContentDisable();
    hideFailed();
    showLoading();
  }

  protected void switchContentOnFrameRefresh(T result) {
    hideLoading();
    // A true return from invalidateContent is treated as displayable content; false shows the
    // disabled view.
    if (invalidateContent(result)) {
      showContent();
    } else {
      showContentDisable();
    }
  }

  protected void switchFailedOnFrameRefresh(int code, String msg) {
    hideLoading();
    showFailed(code, msg);
  }

  /** 
   * Frame Local Cache
   */

  protected boolean executeFrameCache(Object... args) {
    return handleFrameCache(false, args);
  }

  protected boolean executeFrameCacheAndRefresh(Object... args) {
    return handleFrameCache(true, args);
  }

  private boolean handleFrameCache(boolean cache2Refresh, Object... args) {
    boolean isSuc = false;
    if (!isFrameHttpTaskRunning()) {
      HttpFrameParams params = getHttpParamsOnFrameExecute(args);
      if (params != null) {
        mIsFrameNeedCache = true;
        mHttpTask = new HttpTask(params.params);
        // The first pass reads cache only; any network request is started afterwards from
        // FrameCacheListener.
        mHttpTask.setCacheOnly(true);
        mHttpTask.setListener(new FrameCacheListener(params.params, params.clazz, cache2Refresh));
        mHttpTask.execute();
        isSuc = true;
      }
    }
    return isSuc;
  }

  private final class FrameCacheListener extends BanTangJsonListener<T> {
    private HttpTaskParams mParams;
    private boolean mCache2Back;

    public FrameCacheListener(HttpTaskParams params, Class<?> clazz, boolean cache2Back) {
      super(clazz);
      mParams = params;
      mCache2Back = cache2Back;
    }

    @Override
    public void onTaskPre() {
      switchLoadingOnFrameCache();
    }

    @Override
    public void onTaskResult(T result) {
      // Example: cache-and-refresh with an empty cache gives isCacheEnable false and the loading
      // view stays up. Unless a subclass intercepts, a network task with the same params then
      // replaces mHttpTask, so the frame stays busy until that task ends.
      boolean isCacheEnable = switchContentOnFrameCache(result, mCache2Back);
      System.out.println("~~cache result, cache refresh=" + mCache2Back + ", cacheEnable=" + isCacheEnable);
      if (mCache2Back) { // cache and refresh
        if (onInterceptCacheRefreshStart(isCacheEnable)) {
          System.out.println("~~onInterceptCacheRefreshStart {true} ");
          switchContentOnFrameCacheRefreshIntercept(isCacheEnable);
          mHttpTask = null;
        } else {
          System.out.println("~~onInterceptCacheRefreshStart {false} ");
          startFrameCacheRefresh(mParams, mClazz, isCacheEnable);
        }
      } else {
        mHttpTask = null;
      }
    }

    @Override
    public void onTaskFailed(int code, String msg) {
      // A failed cache read counts as unusable cache, so the refresh that follows shows its own
      // result or failure.
      switchFailedOnFrameCache(code, msg, mCache2Back);
      if (mCache2Back) {
        if (onInterceptCacheRefreshStart(false)) {
          switchContentOnFrameCacheRefreshIntercept(false);
          mHttpTask = null;
        } else {
          startFrameCacheRefresh(mParams, mClazz, false);
        }
      } else {
        mHttpTask = null;
      }
    }

  }

  protected void switchLoadingOnFrameCache() {
    hideContent();
    hideContentDisable();
    hideFailed();
    showLoading();
  }

  protected boolean switchContentOnFrameCache(T result, boolean cache2Refresh) {
    boolean isCacheEnable;
    if (invalidateContent(result)) {
      hideLoading();
      showContent();
      isCacheEnable = true;
    } else {
      // When a refresh follows, the loading view is left up for it and the disabled view is not
      // shown.
      if (!cache2Refresh) {
        hideLoading();
        showContentDisable();
      }
      isCacheEnable = false;
    }
    return isCacheEnable;
  }

  /**
   * code and msg are not displayed. A failed cache read ends in the disabled view, or changes
   * nothing when a refresh follows.
   */
  private void switchFailedOnFrameCache(int code, String msg, boolean cache2Refresh) {
    if (!cache2Refresh) {
      hideLoading();
      showContentDisable();
    }
  }

  /**
   * Returning true stops the network step of cache-and-refresh; this default always lets it run.
   */
  protected boolean onInterceptCacheRefreshStart(boolean isCacheEnable) {
    System.out.println("~~onInterceptCacheRefreshStart parent");
    return false;
  }

  /**
   * When the cache was unusable, the loading view is replaced by the content view. When the cache
   * was usable, the content is already up and nothing changes.
   */
  protected void switchContentOnFrameCacheRefreshIntercept(boolean isCacheEnable) {
    if (!isCacheEnable) {
      hideLoading();
      showContent();
    }
  }

  /**
   * Reuses the cache pass's params for the network request. It is called from inside
   * FrameCacheListener, so it replaces mHttpTask while the frame is still busy.
   */
  private void startFrameCacheRefresh(HttpTaskParams params, Class<?> clazz, boolean isCacheEnable) {
    mIsFrameNeedCache = true;
    mHttpTask = new HttpTask(params);
    mHttpTask.setListener(new FrameCacheRefreshListener(clazz, isCacheEnable));
    mHttpTask.execute();
  }

  private final class FrameCacheRefreshListener extends BanTangJsonListener<T> {

    private boolean mIsCacheEnable;

    public FrameCacheRefreshListener(Class<?> clazz, boolean isCacheEnable) {
      super(clazz);
      mIsCacheEnable = isCacheEnable;
    }

    @Override
    public void onTaskPre() {
      switchLoadingOnFrameCacheRefresh(mIsCacheEnable);
    }

    @Override
    public void onTaskResult(T result) {
      switchContentOnFrameCacheRefresh(result, mIsCacheEnable);
      mHttpTask = null;
    }

    /**
     * Unlike a plain refresh, this network result always goes through onFrameSaveCache.
     */
    @Override
    public boolean onTaskSaveCache(BanTangResponse<T> resp) {
      return onFrameSaveCache(resp);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
      switchFailedOnFrameCacheRefresh(code, msg, mIsCacheEnable);
      mHttpTask = null;
    }

  }

  /**
   * Empty by default: with usable cache the content stays visible during the refresh, and without
   * it the loading view from the cache pass is still showing.
   */
  protected void switchLoadingOnFrameCacheRefresh(boolean isCacheEnable) {
  }

  /**
   * With usable cache on screen, a new result matters only when it is not displayable, and then
   * the content is swapped for the disabled view. Without usable cache, the loading view is
   * replaced by the content or the disabled view.
   */
  protected void switchContentOnFrameCacheRefresh(T result, boolean isCacheEnable) {
    if (isCacheEnable) {
      if (!invalidateContent(result)) {
        hideContent();
        showContentDisable();
      }
    } else {
      hideLoading();
      if (invalidateContent(result)) {
        showContent();
      } else {
        showContentDisable();
      }
    }
  }

  /**
   * A failure after usable cache was shown is silent, and the cached content stays on screen.
   */
  protected void switchFailedOnFrameCacheRefresh(int code, String msg, boolean isCacheEnable) {
    if (!isCacheEnable) {
      hideLoading();
      showFailed(code, msg);
    }
  }

  protected boolean onFrameSaveCache(BanTangResponse<T> resp) {
    // Null responses are never saved; otherwise the response's own success flag decides.
    return resp == null ? false : resp.isSuccess();
  }

  /** 
   * Abstract
   */

  protected abstract boolean invalidateContent(T result);

  /**
   * Return null to refuse a start. The returned clazz becomes the listener's response type, and
   * params is reused for the network request that follows a cache read.
   */
  protected abstract HttpFrameParams getHttpParamsOnFrameExecute(Object... args);

  protected abstract void showLoading();

  protected abstract void hideLoading();

  protected abstract void showContent();

  protected abstract void hideContent();

  protected abstract void showContentDisable();

  protected abstract void hideContentDisable();

  protected abstract void showFailed(int code, String msg);

  protected abstract void hideFailed();

  /** 
  * Assist method
  */

  protected boolean isFrameNeedCache() {
    return mIsFrameNeedCache;
  }

}
