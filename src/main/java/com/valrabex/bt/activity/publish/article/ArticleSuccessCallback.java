package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleSuccessRemind;
import com.valrabex.lib.http.JsonHttpTaskListener;

/**
 * The open activities go to the picker, the example articles to the list, and the bottom button
 * is shown. On failure the page shows the button alone, so the user can still leave it.
 */
class ArticleSuccessCallback extends JsonHttpTaskListener {
    final ArticlePublishSuccessAct activity;

    ArticleSuccessCallback(ArticlePublishSuccessAct activity, Class t) {
        super(t);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        activity.activityPicker.layoutBottomView();
    }

    @Override
    public void onTaskResult(Object o) {
        ArticleSuccessRemind remind = (ArticleSuccessRemind) o;
        activity.activityPicker.showActivities(remind.getActivity_list());
        activity.adapter.setData(remind.getArticle_list());
        activity.adapter.notifyDataSetChanged();
        activity.activityPicker.layoutBottomView();
    }
}
