/*
 * Receives a further page of products requested by load more with an empty keyword and appends it
 * through showProducts, which advances the product page counter. Failures are ignored.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.lib.http.JsonHttpTaskListener;

import java.util.List;

class ProductSearchCallback extends JsonHttpTaskListener {
    final ArticleSearchProductFra fragment;

    ProductSearchCallback(ArticleSearchProductFra fragment, Class tClass) {
        super(tClass);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }

    @Override
    public void onTaskResult(Object parseResult) {
        deliverSearchedProducts((List) parseResult);
    }

    public void deliverSearchedProducts(List<ArticleProduct> parseResult) {
        fragment.showProducts(parseResult, true);
    }
}
