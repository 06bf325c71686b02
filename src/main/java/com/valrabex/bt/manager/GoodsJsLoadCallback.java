/*
 * Receives the downloaded goods-page script for LauncherConfigManager.loadJsContent. Both parsing
 * hooks only log its length in debug and pass it through unchanged. A non-empty result is saved
 * via saveGoodsJs, and both success and failure clear manager.jsTask.
 */
package com.valrabex.bt.manager;

import com.rentalor.http.task.listener.HttpTaskListener;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;

class GoodsJsLoadCallback extends HttpTaskListener {
    final LauncherConfigManager manager;

    GoodsJsLoadCallback(LauncherConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public Object parseResponse(String response) {
        return logContentLength(response);
    }

    @Override
    public void onTaskFailed(int code) {
        manager.jsTask = null;
    }

    public String logContentLength(final String js) {
        if (LogUtils.isDebug()) {
            LogUtils.debug(LauncherConfigManager.class.getName(), " update js content length " + (js == null ? 0 : js.length()));
        }
        return js;
    }

    @Override
    public void onTaskResult(Object result) {
        applyGoodsJs((String) result);
    }

    @Override
    public Object processResult(Object result) {
        return logContentLength((String) result);
    }

    public void applyGoodsJs(final String js) {
        // An empty or null download keeps the previously stored script, so getGoodsPageJs still
        // returns that one or the built-in one.
        if (!StringUtils.isEmpty((CharSequence) js)) {
            manager.saveGoodsJs(js);
        }
        manager.jsTask = null;
    }
}
