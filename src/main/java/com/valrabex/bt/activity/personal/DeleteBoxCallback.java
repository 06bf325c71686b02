package com.valrabex.bt.activity.personal;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * Result of deleting a wish folder together with its products (or, for MoveToDefaultBoxCallback,
 * with its products moved to the default folder): the folder leaves the list once the server took it.
 */
class DeleteBoxCallback extends HttpTaskCallback<Result> {

    final TabContentWishFra fragment;
    final Folder folder;

    DeleteBoxCallback(TabContentWishFra fragment, Class<Result> clazz, Folder folder) {
        super(clazz);
        this.fragment = fragment;
        this.folder = folder;
    }

    @Override
    public void onTaskResult(Result result) {
        if (result.isSucess()) {
            ToastUtils.showMessage("删除成功");
            fragment.removeBoxFromList(folder);
        }
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.showMessage(msg);
    }
}
