package com.valrabex.bt.activity.personal;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * Result of unliking the ticked products: the folder count drops by their number and they leave
 * the list. wishId holds the ids wrapped in commas (",7,17,"), so whole ids match.
 */
class DeleteRequestCallback extends HttpTaskCallback<Result> {

    final ProductLikesFragment fragment;
    final int count;
    final String wishId;

    DeleteRequestCallback(ProductLikesFragment fragment, Class<Result> clazz, int count, String wishId) {
        super(clazz);
        this.fragment = fragment;
        this.count = count;
        this.wishId = wishId;
    }

    @Override
    public void onTaskResult(Result result) {
        if (fragment.isFinishing()) {
            return;
        }
        fragment.folder.setCount((NumberUtils.toInt(fragment.folder.getCount(), 0) - count) + "");
        fragment.listAdapter.setSelectedCount(0);
        fragment.removeDeleted(wishId);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.showMessage(StringUtils.isBlank(msg) ? "网络异常" : msg);
    }
}
