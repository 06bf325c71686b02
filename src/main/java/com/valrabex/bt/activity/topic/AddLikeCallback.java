package com.valrabex.bt.activity.topic;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.httptask.BanTangJsonListener;

/**
 * Answer to a single-product album's like request (and, as CancelLikeCallback, its cancel): the
 * page already shows the new state; a refusal is told to the user.
 */
class AddLikeCallback extends BanTangJsonListener<Result> {
    final TopicInfoSingleProductFragment fragment;

    AddLikeCallback(TopicInfoSingleProductFragment fragment, Class<?> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(Result result) {
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        if (!fragment.isFinishing() && !StringUtils.isEmpty(msg)) {
            fragment.showToast(msg);
        }
    }
}
