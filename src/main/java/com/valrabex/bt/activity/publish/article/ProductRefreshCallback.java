/*
 * Receives a further page of a product keyword search requested by load more and appends it
 * through showProducts, which advances the product page counter. Failures are ignored and leave
 * the current list.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.lib.http.JsonHttpTaskListener;

import java.util.List;

class ProductRefreshCallback extends JsonHttpTaskListener {
    final ArticleSearchProductFra fragment;

    ProductRefreshCallback(ArticleSearchProductFra fragment, Class tClass) {
        super(tClass);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }

    @Override
    public void onTaskResult(Object parseResult) {
        deliverRefreshedProducts((List) parseResult);
    }

    public void deliverRefreshedProducts(List<ArticleProduct> parseResult) {
        fragment.showProducts(parseResult, true);
    }
}
