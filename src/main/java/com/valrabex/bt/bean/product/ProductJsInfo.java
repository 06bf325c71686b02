/*
 * Holds a product's price, main picture, url, title and platform type together with a status
 * string; every field starts as "" and each setter passes its input through
 * StringUtils.nullToEmpty. It implements ProductPlatformType and Serializable without a declared
 * serialVersionUID.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class ProductJsInfo implements ProductPlatformType, Serializable {

    private String status = "";// 0 失败，1 成功
    private String price = "";// 商品金额
    private String pic = "";// 商品主图
    private String url = "";// 商品url地址
    private String title = "";// 商品title
    private String platformType = "";// 平台类型

    public String getPic() {
        return pic;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 是否JS成功
     */
    public boolean isStatusSuccess() {
        // Only the exact string "1" counts as success, matching the status field's comment; "0",
        // "" or anything else, such as " 1", counts as failure.
        return "1".equals(status);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setPlatformType(String platformType) {
        this.platformType = StringUtils.nullToEmpty(platformType);
    }

    public void setPrice(String price) {
        this.price = StringUtils.nullToEmpty(price);
    }

    public void setStatus(String status) {
        this.status = StringUtils.nullToEmpty(status);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setUrl(String url) {
        this.url = StringUtils.nullToEmpty(url);
    }

}
