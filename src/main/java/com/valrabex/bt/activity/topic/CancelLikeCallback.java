package com.valrabex.bt.activity.topic;

/**
 * Answer to a single-product album's like cancel request: handled as AddLikeCallback does.
 */
class CancelLikeCallback extends AddLikeCallback {

    CancelLikeCallback(TopicInfoSingleProductFragment fragment, Class<?> clazz) {
        super(fragment, clazz);
    }
}
