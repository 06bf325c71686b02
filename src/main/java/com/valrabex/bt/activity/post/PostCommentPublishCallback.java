/*
 * Drives PostCommentPublishAct through one comment submit request. onStart shows the loading view
 * and hides the keyboard, and onFailure hides the loader and shows a toast. A success shows a
 * confirmation, with credits if any were earned, then announces the new comment through
 * PostActionManager, reports events, sets published and closes the screen. The target id, source
 * type and product come from the caller, not from the response.
 */
package com.valrabex.bt.activity.post;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.post.action.PostActionManager;
import com.valrabex.lib.http.HttpCallback;

class PostCommentPublishCallback extends HttpCallback
{
    final PostCommentPublishAct publishAct;

    final String                targetId;
    final String                sourceType;
    final ProductJsInfo         productInfo;

    /**
     * responeClass goes to HttpCallback, while onSuccess casts its result to CommentResult, so a
     * result of any other type fails that cast.
     */
    PostCommentPublishCallback(PostCommentPublishAct publishAct, Class responeClass, String targetId, String sourceType, ProductJsInfo productInfo)
    {
        super(responeClass);
        this.publishAct = publishAct;
        this.targetId = targetId;
        this.sourceType = sourceType;
        this.productInfo = productInfo;
    }

    @Override
    public void onStart()
    {
        publishAct.loadingView.showLoading();
        publishAct.keyboardHelper.hideSoftInput(publishAct.contentEdit);
    }

    @Override
    public void onFailure(int errno, String errmsg)
    {
        publishAct.loadingView.hideLoading();
        // An empty or missing server message falls back to a fixed string resource.
        if (StringUtils.isEmpty(errmsg))
        {
            publishAct.showToast(StringRes.ax);
        }
        else
        {
            publishAct.showToast(errmsg);
        }
    }

    public void onCommentSuccess(CommentResult response)
    {
        if (response.hasCredits())
        {
            // For example, 5 credits makes the toast read "评论成功 获得 5 积分".
            ToastUtils.showMessage("评论成功 获得 " + response.getCredits() + " 积分");
        }
        else
        {
            ToastUtils.showMessage("评论成功");
        }
        // Only the new comment's id comes from the response. The text and product are rebuilt from
        // the screen's own fields.
        PostActionManager.getInstance().publishComment(targetId, response.getId(), sourceType, publishAct.buildContent(publishAct.content),
                publishAct.buildProduct(productInfo));
        publishAct.onUmengEvent("CLICK_COMMENT_PUBLISH_SUCCESS");
        if (!StringUtils.isEmpty(publishAct.successEvent))
        {
            publishAct.onUmengEvent(publishAct.successEvent);
        }
        // published is set before finish(), so it is already true while the activity closes.
        publishAct.published = true;
        publishAct.finish();
    }

    @Override
    public void onSuccess(Object result)
    {
        onCommentSuccess((CommentResult) result);
    }
}
