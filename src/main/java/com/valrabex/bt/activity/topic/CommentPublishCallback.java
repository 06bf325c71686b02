/*
 * Request callback for publishing a comment from TopicCommentPublishAct. onStart shows the publish
 * bar's loading state and hides the keyboard; onResult casts the response to CommentResult and
 * passes it to handlePublishResult. A successful result hides loading, records analytics events
 * and shows a toast, with credits when there are any. It then notifies the CommentPublisher
 * singleton, marks the draft discarded and finishes the activity. An unsuccessful result is routed
 * into onFail, which hides loading and shows an error toast.
 */
package com.valrabex.bt.activity.topic;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.manager.comment.CommentPublisher;

class CommentPublishCallback extends com.valrabex.lib.request.RequestCallback {
    final TopicCommentPublishAct activity;
    final String replyTarget;

    CommentPublishCallback(TopicCommentPublishAct activity, Class beanCls, String replyTarget) {
        super(beanCls);
        this.activity = activity;
        this.replyTarget = replyTarget;
    }

    @Override
    public void onStart() {
        // 显示加载条.
        activity.publishBar.showLoading();
        // 隐藏输入软键盘.
        activity.uiHelper.hideSoftInput(activity.commentEdit);
    }

    @Override
    public void onFail(int urlId, String jsonResponse) {
        // 隐藏加载条.
        activity.publishBar.hideLoading();
        // An empty response falls back to a fixed string resource; otherwise the raw response text
        // itself becomes the toast.
        if (StringUtils.isEmpty(jsonResponse)) {
            activity.showToast(StringRes.ax);
        } else {
            activity.showToast(jsonResponse);
        }
    }

    public void handlePublishResult(CommentResult result) {
        if (result.isResult()) {
            // 隐藏加载条.
            activity.publishBar.hideLoading();
            activity.onUmengEvent("CLICK_COMMENT_PUBLISH_SUCCESS");
            if (activity.isArticle) {
                activity.onUmengEvent("COUNT_ARTICLE_DETAIL_COMMENT_SUCCESS");
            }
            // 发表成功.
            if (result.hasCredits()) {
                activity.showToast("评论成功 获得 " + result.getCredits() + " 积分");
            } else {
                activity.showToast("评论成功");
            }

            // Runs before finish() and passes the topic id, the new comment id, the reply target
            // and the converted comment to the shared publisher.
            CommentPublisher.getInstance().onCommentPublished(activity.topicId, result.getId(), replyTarget, activity.convertToUser(activity.comment));
            // 放弃草稿缓存.
            activity.draftDiscarded = true;
            // 关闭发表评论页面,返回原页面.
            activity.finish();
        } else {
            // 响应json,但是未得到预计的数据,同做失败处理.
            onFail(-1, "");
        }
    }

    @Override
    public void onResult(Object object) {
        handlePublishResult((CommentResult) object);
    }
}
