/*
 * Pairs an isPost flag with a count for a list title. The constructor calls both setters, so the
 * count goes through StringUtils.formatCount even at creation.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

/**
 * 品牌商品ITEM标题
 */
public class BrandProductDetailItemTitle {
    private boolean isPost;
    private String count = "0";

    public BrandProductDetailItemTitle(boolean isPost, String count) {
        setIsPost(isPost);
        setCount(count);
    }

    public String getCount() {
        return count;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setCount(String count) {
        this.count = StringUtils.formatCount(count);
    }

    public void setIsPost(boolean isPost) {
        this.isPost = isPost;
    }
}
