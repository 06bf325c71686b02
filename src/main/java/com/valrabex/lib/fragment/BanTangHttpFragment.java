package com.valrabex.lib.fragment;

import com.rentalor.http.params.HttpTaskParams;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.HttpTaskExecuter;

/**
 * Runs network tasks keyed by a what code through an executor that is created on first use.
 */
public abstract class BanTangHttpFragment extends BanTangFragment {
    /**
     * 网络任务执行器.
     */
    private HttpTaskExecuter mHttpTaskExecuter;

    @Override
    public void onPause() {
        super.onPause();

        // Tasks are aborted only when the host activity is finishing. A plain pause leaves them
        // running.
        if (isActivityFinishing()) {
            abortAllHttpTask();
        }
    }

    /**
     * 执行网络任务.
     * @param what          what 标识
     * @param args          网络请求数据
     * @param taskListener  网络任务监听
     * @param <T>           json泛型
     *
     * @return 是否执行
     */
    public <T> boolean executeHttpTask(int what, HttpTaskParams args, BanTangJsonListener<T> taskListener) {
        return executeHttpTask(what, args, false, taskListener);
    }
    
    /**
     * 只执行缓存网络任务.
     * @param what          what 标识
     * @param args          网络请求数据
     * @param taskListener  网络任务监听
     * @param <T>           json泛型
     *
     * @return 是否执行
     */
    protected <T> boolean executeHttpTaskCache(int what, HttpTaskParams args, BanTangJsonListener<T> taskListener) {
        return executeHttpTask(what, args, true, taskListener);
    }
    
    /**
     * 执行网络任务.
     * @param what          what 标识
     * @param args          网络请求数据
     * @param cacheOnly     是否只执行缓存网络任务
     * @param taskListener  网络任务监听
     * @param <T>           json泛型
     *
     * @return 是否执行
     */
    private <T> boolean executeHttpTask(int what, HttpTaskParams args, boolean cacheOnly, BanTangJsonListener<T> taskListener) {
        // Once the activity is finishing, no task starts and false is returned.
        if (isActivityFinishing()) {
            return false;
        }
        
        // The executor is created lazily, so the query and abort methods must handle it being
        // null.
        initHttpTaskExecuter();
        
        return mHttpTaskExecuter.executeHttpTask(what, args, cacheOnly,  taskListener);
    }
    
    /**
     * 初始化网络任务执行器.
     */
    private void initHttpTaskExecuter() {
        if (mHttpTaskExecuter == null) {
            mHttpTaskExecuter = new HttpTaskExecuter();
        }
    }
    
    /**
     * 指定what对应的网络任务是否在执行中.
     */
    protected boolean isHttpTaskRunning(int what) {
        // Before any task has run, every what reports as not running.
        return mHttpTaskExecuter == null ? false : mHttpTaskExecuter.isHttpTaskRunning(what);
    }
    
    /**
     * 终止指定what对应的网络任务执行.
     */
    protected void abortHttpTask(int what) {
        if (mHttpTaskExecuter != null) {
            mHttpTaskExecuter.abortHttpTask(what);
        }
    }
    
    /**
     * 终止所有网络任务执行.
     */
    protected void abortAllHttpTask() {
        if (mHttpTaskExecuter != null) {
            mHttpTaskExecuter.abortAllHttpTask();
        }
    }

}
