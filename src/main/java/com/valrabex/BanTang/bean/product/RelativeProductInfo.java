/*
 * Carries two related lists, products and topics, both typed from the bt package, and both null
 * until set. The Product type is written in full because a bare Product here would resolve to the
 * same-package class; topics use the imported InfoTopic.
 */
package com.valrabex.BanTang.bean.product;

import com.valrabex.bt.bean.product.Info.InfoTopic;

import java.io.Serializable;
import java.util.List;

public class RelativeProductInfo implements Serializable {

    private List<com.valrabex.bt.bean.product.Info.Product> product;
    private List<InfoTopic> topic;

    public List<com.valrabex.bt.bean.product.Info.Product> getProduct() {
        return product;
    }

    public List<InfoTopic> getTopic() {
        return topic;
    }

    public void setProduct(List<com.valrabex.bt.bean.product.Info.Product> product) {
        this.product = product;
    }

    public void setTopic(List<InfoTopic> topic) {
        this.topic = topic;
    }

}
