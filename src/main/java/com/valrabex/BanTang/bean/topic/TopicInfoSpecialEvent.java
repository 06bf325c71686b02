/*
 * Serializable event attached to a topic. Its message, product_url and product_name strings start
 * null and are stored as given, so readers must handle null in any of them.
 */
package com.valrabex.BanTang.bean.topic;

import java.io.Serializable;

/**
 * <p>
 * 专题详情中的活动实体类
 */
public class TopicInfoSpecialEvent implements Serializable {

    private String message;
    private String product_url;
    private String product_name;

    public String getMessage() {
        return message;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }
}
