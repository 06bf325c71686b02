/*
 * Wraps one page of article products; getList returns null until setList is called, then the exact
 * list passed.
 */
package com.valrabex.bt.bean.publish.article;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a brand's products (products/brand/productList).
 */
public class ArticleBrandProductList implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<ArticleProduct> list;

    public List<ArticleProduct> getList() {
        return list;
    }

    public void setList(List<ArticleProduct> list) {
        this.list = list;
    }
}
