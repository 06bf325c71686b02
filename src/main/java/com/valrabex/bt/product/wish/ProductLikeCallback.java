/*
 * Callback for a product like or unlike; it announces only on failure. It sends the copy of the
 * pre-toggle state under the bare product id, the key toggleLike used for the toggled state, so
 * listeners get the old state back.
 */
package com.valrabex.bt.product.wish;

import com.valrabex.bt.bean.product.LikeResult;
import com.valrabex.lib.http.HttpCallback;

class ProductLikeCallback extends HttpCallback {
    final ProductWishManager mgr;
    final ProductStateHolder request;

    ProductLikeCallback(ProductWishManager mgr, Class transform, ProductStateHolder request) {
        super(transform);
        this.mgr = mgr;
        this.request = request;
    }

    public void handleResult(LikeResult result) {
		// A reply whose isResult is false goes down the same failure path as a transport error.
		if (!result.isResult()) {
			onFailure(-1, "");
		}
	}

    @Override
    public void onFailure(int errorno, String errorMsg) {
        mgr.request(false, request.getState().getId(), request);
    }

    @Override
    public void onSuccess(Object t) {
        handleResult((LikeResult) t);
    }
}
