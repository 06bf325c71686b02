/*
 * Receives the reply of a first-page brand search and passes the parsed list to the fragment's
 * showBrands as fresh data. This replaces the brand list, resets its page to 1 and shows the brand
 * adapter. Failures are ignored.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.lib.http.JsonHttpTaskListener;

import java.util.List;

class BrandListCallback extends JsonHttpTaskListener {
    final ArticleSearchProductFra fragment;

    BrandListCallback(ArticleSearchProductFra fragment, Class tClass) {
        super(tClass);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }

    @Override
    public void onTaskResult(Object parseResult) {
        deliverBrands((List) parseResult);
    }

    public void deliverBrands(List<ArticleBrand> parseResult) {
        fragment.showBrands(parseResult, false);
    }
}
