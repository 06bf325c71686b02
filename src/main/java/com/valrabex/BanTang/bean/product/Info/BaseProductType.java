/*
 * Tags each item kind with a distinct int from 1 to 7, which implementers return from getType so a
 * caller can branch on the kind.
 */
package com.valrabex.BanTang.bean.product.Info;

public interface  BaseProductType {

    int TITLE_TYPE=1;
    int RELATIVE_PRODUCT_TYPE=2;
    int RELATIVE_TOPIC_TYPE=3;
    int MORE_OR_ADD_COMMENT_TYPE=4;
    int COMMODITY_TYPE=5;
    int COMMENT_LIST_TYPE=6;
    int HOT_COMMENT_SPLIT_TYPE=7;

    int getType();
}
