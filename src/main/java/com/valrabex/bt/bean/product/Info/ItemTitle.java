package com.valrabex.bt.bean.product.Info;

import java.io.Serializable;

/**
 * Section title row of the product detail list ("物品详情", "相关推荐").
 */
public class ItemTitle implements BaseProductType, Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    public ItemTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return TITLE_TYPE;
    }
}
