/*
 * Holds the id that a like submission concerned and a boolean result, which stays false until
 * setResult is called.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

/**
 * 喜欢提交结果
 */
public class LikeResult {
    private String id = "";
    private boolean result;

    public String getId() {
        return id;
    }

    public boolean isResult() {
        return result;
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
