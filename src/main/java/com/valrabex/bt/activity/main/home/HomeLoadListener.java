/*
 * Receives the start, success and failure of a home load, each tagged with the caller's index.
 */
package com.valrabex.bt.activity.main.home;

import com.valrabex.bt.bean.main.HomeResult;

public interface HomeLoadListener {
    void onLoadStart(int index);

    void onLoadSucceeded(int index, HomeResult result);

    void onLoadFailed(int index, int reason, String content);
}
