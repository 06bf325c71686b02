package com.valrabex.BanTang.bean.product;

import com.valrabex.BanTang.bean.product.Info.Topic;

import java.io.Serializable;
import java.util.List;

public class RelativeProductInfo implements Serializable {

    /**
     * Written fully qualified so it means Info.Product, not the Product class in this package.
     */
    private List<com.valrabex.BanTang.bean.product.Info.Product> product;
    private List<Topic> topic;

    public List<com.valrabex.BanTang.bean.product.Info.Product> getProduct() {
        return product;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    public void setProduct(List<com.valrabex.BanTang.bean.product.Info.Product> product) {
        this.product = product;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

}
