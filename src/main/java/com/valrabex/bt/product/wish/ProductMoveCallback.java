package com.valrabex.bt.product.wish;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.HttpCallback;

/**
 * Callback for a single product move; success publishes nothing.
 */
class ProductMoveCallback extends HttpCallback {
    final ProductWishManager mgr;
    final ProductMoveToWish request;

    ProductMoveCallback(ProductWishManager mgr, Class transform, ProductMoveToWish request) {
        super(transform);
        this.mgr = mgr;
        this.request = request;
    }

    public void handleResult(Result result) {

    }

    @Override
    public void onFailure(int errorno, String errorMsg) {
        // On failure the payload with failureCopy true is sent under "product_move" with the first
        // argument false.
        mgr.request(false, "product_move", request);
    }

    @Override
    public void onSuccess(Object t) {
        handleResult((Result) t);
    }
}
