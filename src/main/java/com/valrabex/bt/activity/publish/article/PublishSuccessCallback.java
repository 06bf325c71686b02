/*
 * Handles the reply to the activity update sent from the publish-success screen. On a failure it
 * first shows the server message when there is one. On success or failure it opens the personal
 * publish page of the logged-in user and finishes the screen.
 */
package com.valrabex.bt.activity.publish.article;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.personal.PersonalPublishAct;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.JsonHttpTaskListener;

class PublishSuccessCallback extends JsonHttpTaskListener {
    final ArticlePublishSuccessAct activity;

    PublishSuccessCallback(ArticlePublishSuccessAct activity, Class t) {
        super(t);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        if (!StringUtils.isEmpty((CharSequence) msg)) {
            activity.showToast(msg);
        }
        openPersonalPublish(null);
    }

    /**
     * Both the success and failure paths end here, so the user leaves the screen even when the
     * update fails.
     */
    public void openPersonalPublish(Result result) {
        // 进入文章管理.
        PersonalPublishAct.start(activity, BtApp.getApp().getLoginUser().getUser_id());
        activity.finish();
    }

    @Override
    public void onTaskResult(Object o) {
        openPersonalPublish((Result) o);
    }
}
