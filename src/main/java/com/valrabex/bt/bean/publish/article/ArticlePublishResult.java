/*
 * Holds the outcome of publishing an article: a success flag that is false until set, and an id
 * string that starts empty and is stored through StringUtils.filterNull.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class ArticlePublishResult implements Serializable {

    private boolean result;
    private String id="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = StringUtils.filterNull(id);
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
