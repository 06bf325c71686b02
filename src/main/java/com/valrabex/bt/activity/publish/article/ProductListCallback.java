/*
 * Receives the first page of a product keyword search and passes it to showProducts as fresh data.
 * This replaces the product list, resets its page to 1 and shows the product adapter. Failures are
 * ignored.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.lib.http.JsonHttpTaskListener;

import java.util.List;

class ProductListCallback extends JsonHttpTaskListener {
    final ArticleSearchProductFra fragment;

    ProductListCallback(ArticleSearchProductFra fragment, Class tClass) {
        super(tClass);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }

    @Override
    public void onTaskResult(Object parseResult) {
        deliverProducts((List) parseResult);
    }

    public void deliverProducts(List<ArticleProduct> parseResult) {
        fragment.showProducts(parseResult, false);
    }
}
