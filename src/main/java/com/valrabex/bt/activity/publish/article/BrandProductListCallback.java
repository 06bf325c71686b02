/*
 * Receives the product page of the selected brand and shows its list in the fragment as fresh
 * data, replacing the product list. Failures are only logged, and only when debug logging is on.
 */
package com.valrabex.bt.activity.publish.article;

import com.rentalor.util.LogUtils;
import com.valrabex.bt.bean.publish.article.ArticleBrandProductList;
import com.valrabex.lib.http.JsonHttpTaskListener;

class BrandProductListCallback extends JsonHttpTaskListener {
    final ArticleSearchProductFra fragment;

    BrandProductListCallback(ArticleSearchProductFra fragment, Class tClass) {
        super(tClass);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        if (LogUtils.isDebug()) {
            LogUtils.debug("failedcode : " + code + " - " + msg);
        }
    }

    @Override
    public void onTaskResult(Object parseResult) {
        deliverBrandProducts((ArticleBrandProductList) parseResult);
    }

    public void deliverBrandProducts(ArticleBrandProductList parseResult) {
        // A null reply is replaced by an empty wrapper, so getList always has an object to be
        // called on before its list reaches showProducts.
        parseResult = parseResult != null ? parseResult : new ArticleBrandProductList();
        fragment.showProducts(parseResult.getList(), false);
    }
}
