package com.valrabex.bt.post.action;

import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.lib.http.HttpCallback;

/**
 * Holds the copy sent with the request, which keeps the like state from before the toggle.
 */
class PostLikeCallback extends HttpCallback {
    final PostActionManager mgr;
    final PostDetail post;

    PostLikeCallback(PostActionManager mgr, Class transform, PostDetail post) {
        super(transform);
        this.mgr = mgr;
        this.post = post;
    }

    public void handleResponse(String s) {
    }

    @Override
    public void onFailure(int errorno, String errorMsg) {
        // On failure the state from before the toggle is passed on, under the like key.
        mgr.request(false, "state_like" + post.getId(), post);
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
