/*
 * HTTP callback that PostActionManager.requestCommentDelete passes to startRequest. onSuccess
 * casts the converted response to Result, the class given as transform, and hands it to
 * handleResult.
 */
package com.valrabex.bt.post.action;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.HttpCallback;

class CommentDeleteCallback extends HttpCallback {
    final PostActionManager mgr;

    CommentDeleteCallback(PostActionManager mgr, Class transform) {
        super(transform);
        this.mgr = mgr;
    }

    public void handleResult(Result result) {

    }

    @Override
    public void onFailure(int errorno, String errorMsg) {

    }

    @Override
    public void onSuccess(Object t) {
        handleResult((Result) t);
    }
}
