/*
 * Adds per-id HTTP task handling on top of BanTangFragmentActivity, with the same behaviour as
 * BanTangHttpActivity except for the URL shortcut. Requests go through a lazily created
 * HttpTaskExecuter, are refused once the activity is finishing, and are all aborted in onPause
 * when the activity is finishing.
 */
package com.valrabex.lib.activity;

import com.rentalor.http.params.HttpTaskParams;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.HttpTaskExecuter;

public abstract class BanTangHttpFragmentActivity extends BanTangFragmentActivity {

  private HttpTaskExecuter mHttpTaskExecuter;

  @Override
  protected void onPause() {
    super.onPause();
    if (isFinishing()) {
      abortAllHttpTask();
    }
  }

  protected <T> boolean executeHttpTask(int taskId, HttpTaskParams params, BanTangJsonListener<T> lisn) {
    return executeHttpTask(taskId, params, false, lisn);
  }
  
  /**
   * Passes isCacheOnly true, so the executer is asked to answer from cache only.
   */
  protected <T> boolean executeHttpTaskCache(int taskId, HttpTaskParams params, BanTangJsonListener<T> lisn) {
    return executeHttpTask(taskId, params, true, lisn);
  }
  
  private <T> boolean executeHttpTask(int taskId, HttpTaskParams params, boolean isCacheOnly, BanTangJsonListener<T> lisn) {
    // No executer is created and false is returned while finishing, so a late call cannot start
    // work after onPause has already aborted the other tasks.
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
