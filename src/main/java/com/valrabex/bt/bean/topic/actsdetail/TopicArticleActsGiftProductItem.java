/*
 * Groups two TopicArticleActsGiftProduct values into a left and a right slot. The constructor sets
 * neither slot and the setters accept null, so a slot stays null until it is set.
 */
package com.valrabex.bt.bean.topic.actsdetail;

public class TopicArticleActsGiftProductItem {

    private TopicArticleActsGiftProduct productLeft;
    private TopicArticleActsGiftProduct productRight;

    public TopicArticleActsGiftProductItem() {
    }

    public TopicArticleActsGiftProduct getProductLeft() {
        return productLeft;
    }

    public TopicArticleActsGiftProduct getProductRight() {
        return productRight;
    }

    public void setProductLeft(TopicArticleActsGiftProduct productLeft) {
        this.productLeft = productLeft;
    }

    public void setProductRight(TopicArticleActsGiftProduct productRight) {
        this.productRight = productRight;
    }

}
