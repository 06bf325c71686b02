package com.valrabex.bt.article.upload;

import com.valrabex.bt.bean.publish.article.ArticlePublishResult;

/**
 * Told by ArticleUploader how far the publish has got and how it ended. The uploader calls
 * onPublishSuccess / onPublishError / onPublishCancel; a listener may take them under the names
 * onPublishCompleted / onPublishFailed instead, which the defaults pass them on to.
 */
public interface ArticlePublishCallback {

    /**
     * @param percent 0..100
     */
    void onPublishProgress(int percent);

    default void onPublishSuccess(ArticlePublishResult result) {
        onPublishCompleted(result);
    }

    default void onPublishCompleted(ArticlePublishResult result) {
    }

    default void onPublishError(int code, String message) {
        onPublishFailed(code, message);
    }

    default void onPublishFailed(int code, String message) {
    }

    default void onPublishCancel() {
    }
}
