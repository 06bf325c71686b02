/*
 * Handles the reply to a related-products request for ProductDetailActFra. On success it shows the
 * related info, swaps the loading view for the content, and can scroll the list. On failure it
 * hands the error code and message to the fragment.
 */
package com.valrabex.bt.activity.product;

import com.rentalor.util.DensityUtil;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.lib.http.HttpCallback;

/**
 * 获取相关商品的请求回调。
 */
class RelativeProductCallback extends HttpCallback {

    final ProductDetailActFra fragment;
    final boolean scrollToTop;

    RelativeProductCallback(ProductDetailActFra fragment, Class clazz, boolean scosllToTop) {
        super(clazz);
        this.fragment = fragment;
        this.scrollToTop = scosllToTop;
    }

    @Override
    public void onTaskFailed(int errorNo, String errMsg) {
        fragment.onRelativeRequestFailed(errorNo, errMsg);
    }

    /**
     * 解析相关商品成功。
     *
     * @param info RelativeProductInfo
     */
    public void onRelativeProducts(RelativeProductInfo info) {
        fragment.showRelativeInfo(info);
        fragment.showContentView();
        fragment.hideLoadingView();
        // The scroll happens only when the fragment's pointComment flag and this request's
        // scrollToTop flag are both set.
        if (fragment.pointComment && scrollToTop) {
            // Places list item 2 at 139dp below the list's top, converted to pixels for the screen
            // density.
            fragment.getListView().setSelectionFromTop(2, DensityUtil.dip2px(139.0F));
        }
    }

    @Override
    public void onTaskResult(Object o) {
        onRelativeProducts((RelativeProductInfo) o);
    }
}
