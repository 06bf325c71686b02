package com.valrabex.bt.activity.product;

import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.lib.http.HttpCallback;

/** Related topics and products of the older product page; a failure leaves the page as it is. */
class RelatedProductsCallback extends HttpCallback {

    final ProductInfoFra fragment;

    RelatedProductsCallback(ProductInfoFra fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int errorNo, String errMsg) {
    }

    @Override
    public void onTaskResult(Object o) {
        fragment.onRelatedProductsLoaded((RelativeProductInfo) o);
    }
}
