/*
 * Gives activities a lazily created HttpTaskExecuter, keyed by task id, through which requests are
 * started, checked and aborted. Every start path goes through the private four-argument
 * executeHttpTask, which refuses new work once the activity is finishing. onPause aborts all tasks
 * when the pause is the final one.
 */
package com.valrabex.lib.activity;

import com.rentalor.http.params.HttpTaskParams;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.HttpTaskExecuter;

public abstract class BanTangHttpActivity extends BanTangActivity {

  /**
   * Created on the first request only; while it is null, the check and abort methods do nothing.
   */
  private HttpTaskExecuter mHttpTaskExecuter;

  @Override
  protected void onPause() {
    super.onPause();
    // isFinishing separates a final pause from an ordinary one, so tasks keep running when the
    // activity is only sent to the background.
    if (isFinishing()) {
      abortAllHttpTask();
    }
  }

  protected <T> boolean executeHttpTask(int taskId, HttpTaskParams params, BanTangJsonListener<T> lisn) {
    return executeHttpTask(taskId, params, false, lisn);
  }
  
  /** A task given as a GET URL with its query. */
  protected <T> boolean executeHttpTask(int taskId, String url, BanTangJsonListener<T> lisn) {
    return executeHttpTask(taskId, HttpTaskParams.newGet(url), lisn);
  }

  protected <T> boolean executeHttpTaskCache(int taskId, HttpTaskParams params, BanTangJsonListener<T> lisn) {
    return executeHttpTask(taskId, params, true, lisn);
  }
  
  /**
   * Returns false without starting anything while the activity is finishing; otherwise it returns
   * whatever the executer reports.
   */
  private <T> boolean executeHttpTask(int taskId, HttpTaskParams params, boolean isCacheOnly, BanTangJsonListener<T> lisn) {
    if (isFinishing()) {
      return false;
    }
    initHttpTaskExecuter();
    return mHttpTaskExecuter.executeHttpTask(taskId, params, isCacheOnly, lisn);
  }

  private void initHttpTaskExecuter() {
    if (mHttpTaskExecuter == null) {
      mHttpTaskExecuter = new HttpTaskExecuter();
    }
  }

  protected boolean isHttpTaskRunning(int taskId) {
    // Reports false when no request has ever been started.
    return mHttpTaskExecuter == null ? false : mHttpTaskExecuter.isHttpTaskRunning(taskId);
  }

  protected void abortHttpTask(int taskId) {
    if (mHttpTaskExecuter != null) {
      mHttpTaskExecuter.abortHttpTask(taskId);
    }
  }

  protected void abortAllHttpTask() {
    if (mHttpTaskExecuter != null) {
      mHttpTaskExecuter.abortAllHttpTask();
    }
  }
  
}
