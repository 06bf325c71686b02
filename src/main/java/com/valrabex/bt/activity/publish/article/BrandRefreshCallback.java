/*
 * Receives a further page of brands requested through load more and appends it to the fragment's
 * brand list via showBrands, which also advances the brand page counter. Failures are ignored.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.lib.http.JsonHttpTaskListener;

import java.util.List;

class BrandRefreshCallback extends JsonHttpTaskListener {
    final ArticleSearchProductFra fragment;

    BrandRefreshCallback(ArticleSearchProductFra fragment, Class tClass) {
        super(tClass);
        this.fragment = fragment;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }

    @Override
    public void onTaskResult(Object parseResult) {
        deliverRefreshedBrands((List) parseResult);
    }

    public void deliverRefreshedBrands(List<ArticleBrand> parseResult) {
        fragment.showBrands(parseResult, true);
    }
}
