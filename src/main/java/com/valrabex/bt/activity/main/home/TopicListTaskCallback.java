/*
 * Second stage of a home load: receives the topic list response for the category chosen in
 * HomeDataLoader.loadTopicList and completes the chain. In the background it filters, merges and
 * caches the topics and builds page info into the HomeResult from the first stage. It then stores
 * the new recommendation state for the category and reports that HomeResult as the success.
 * Failure handling repeats the mode rules of HomeTaskCallback, and only a successful load triggers
 * a follow-up update.
 */
package com.valrabex.bt.activity.main.home;

import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTopicListResult;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.HomeTopicMerger;
import com.valrabex.lib.http.HttpTaskCallback;
import com.valrabex.lib.http.HttpTaskResult;

class TopicListTaskCallback extends HttpTaskCallback {
    final HomeDataLoader loader;
    /**
     * The home element result from the first stage; the listener receives this object, not the
     * topic list.
     */
    final HomeResult result;
    final String localTopicRecIds;
    final String localTopicRecInsertIds;
    final int mode;
    final TopicListCategory category;
    final int position;

    TopicListTaskCallback(HomeDataLoader loader, Class<?> cls, HomeResult result, String localTopicRecIds, String localTopicRecInsertIds, int mode, TopicListCategory category, int position) {
        super(cls);
        this.loader = loader;
        this.result = result;
        this.localTopicRecIds = localTopicRecIds;
        this.localTopicRecInsertIds = localTopicRecInsertIds;
        this.mode = mode;
        this.category = category;
        this.position = position;
    }

    @Override
    public boolean onTaskSaveCache(HttpTaskResult cache) {
        if (LogUtils.isDebug()) {
            LogUtils.d("hht",
                    "hht topic list onTaskSaveCache mode=" + mode
                    + ", cache is success=" + (cache != null && cache.isSuccess()));
        }
        // Load mode never reports the response as cacheable; other modes do when the response
        // succeeded.
        return mode != 0 && cache != null && cache.isSuccess();
    }

    public void saveTopicList(HomeTopicListResult topicListResult) {
        try {
            // In test mode, both the insert element and the topic recommendations are dropped
            // before merging.
            if (AppConfig.isTestMode()) {
                // 不显示运营位
                result.setInsert_element(null);
                topicListResult.setTopic_rec(null);
            }
            HomeTopicMerger.mergeTopicRecommendations(topicListResult,
                    localTopicRecIds, localTopicRecInsertIds);
            BtApp.getTopicCache()
                    .putTopics(topicListResult.getTopic());
            HomeTopicMerger.buildPageInfoMap(result, topicListResult);
        } catch (Exception e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTaskResultDoInBackground(Object data) {
        saveTopicList((HomeTopicListResult) data);
    }

    @Override
    public boolean isSaveCache(Object data) {
        return onTaskSaveCache((HttpTaskResult) data);
    }

    @Override
    public void onHttpTaskResult(HttpTaskResult cache) {
        if (cache != null) {
            // 记录请求时间,用于作为下个请求的参数
            if (cache.getData() != null) {
                ((HomeTopicListResult) cache.getData())
                        .setLocalRequestTimeMillis(cache.getRequestTimeMillis());
            }
        }
        super.onHttpTaskResult(cache);
    }

    @Override
    public void onTaskResult(Object data) {
        handleTopicList((HomeTopicListResult) data);
    }


    public void handleTopicList(HomeTopicListResult topicListResult) {
        if (LogUtils.isDebug()) {
            LogUtils.d("hht", "hht topic list onTaskResult mode=" + mode);
        }

        // 不管更新还是加载，都存储为最新的信息
        BtApp.getTopicRecPrefs().saveTopicRec(category.getId(),
                topicListResult.getLocalTopicRecIds(),
                topicListResult.getLocalTopicRecInsertIds(),
                topicListResult.getLocalRequestTimeMillis());
        if (LogUtils.isDebug()) {
            loader.logUpdatedParams(category,
                    topicListResult.getLocalRequestTimeMillis(),
                    topicListResult.getLocalTopicRecIds(),
                    topicListResult.getLocalTopicRecInsertIds());
        }

        // Notify comes before the update starts: notifyLoadSucceeded nulls httpTask, so starting
        // the update first would lose its reference and make isLoading false while it runs.
        loader.notifyLoadSucceeded(position, result);
        // Only a load (mode 0) is followed by an update (mode 2), and only when online; an
        // update's own success starts nothing further.
        if (mode == 0 && NetworkUtils.isConnected()) {
            // 刷新最新数据
            loader.loadHomeData(position, 2);
        }
    }


    @Override
    public void onHttpResult(Object data) {
        // Routes the raw result through onHttpTaskResult so the request-time stamp is applied.
        onHttpTaskResult((HttpTaskResult) data);
    }

    @Override
    public void onTaskFailed(int reason, String content) {
        if (LogUtils.isDebug()) {
            LogUtils.d("hht", "hht topic list onTaskFailed mode=" + mode + ", failed code=" + reason);
        }
        // A failed load reruns the whole chain in mode 1 when online; when offline, or when a
        // retry or refresh fails, the listener is told, and an update failure is silent.
        if (mode == 0) {
            if (NetworkUtils.isConnected()) {
                loader.loadHomeData(position, 1);
            } else {
                loader.notifyLoadFailed(position, reason, content);
            }
        } else if (mode == 3 || mode == 1) {
            loader.notifyLoadFailed(position, reason, content);
        }
    }
}
