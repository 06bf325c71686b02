/*
 * Callback for a batch move. Both outcomes announce the same ProductBatchMove under
 * "product_batch_move", so listeners tell them apart by isFailed and the manager's first argument.
 */
package com.valrabex.bt.product.wish;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.HttpCallback;

class ProductBatchMoveCallback extends HttpCallback {
    final ProductWishManager mgr;
    final ProductBatchMove request;

    ProductBatchMoveCallback(ProductWishManager mgr, Class transform, ProductBatchMove request) {
        super(transform);
        this.mgr = mgr;
        this.request = request;
    }

    /**
     * On success the batch event is published with failed set to false.
     */
    public void handleResult(Result result) {
		// batchMoveToWish builds the payload with failed true, and onFailure announces it
		// unchanged. Clearing it here is the only thing that marks success.
		request.setFailed(false);
		mgr.request(true, "product_batch_move", request);
	}

    @Override
    public void onFailure(int errorno, String errorMsg) {
        mgr.request(false, "product_batch_move", request);
    }

    @Override
    public void onSuccess(Object t) {
        handleResult((Result) t);
    }
}
