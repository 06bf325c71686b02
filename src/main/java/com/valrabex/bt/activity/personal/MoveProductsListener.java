package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * Result of moving the ticked products: once the server took the move the screen closes, else it
 * stays for another try.
 */
class MoveProductsListener extends HttpTaskCallback<Result> {

    final MoveLikesProductAct$MoveLikesProductFra fra;

    MoveProductsListener(MoveLikesProductAct$MoveLikesProductFra fra, Class<Result> clazz) {
        super(clazz);
        this.fra = fra;
    }

    @Override
    public void onTaskResult(Result result) {
        if (fra.isFinishing()) {
            return;
        }
        if (result.isResult()) {
            fra.getActivity().finish();
        } else {
            fra.showToast("移动失败");
        }
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        if (!fra.isFinishing()) {
            fra.showToast("移动失败");
        }
    }
}
