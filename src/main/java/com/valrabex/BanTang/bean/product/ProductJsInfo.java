/*
 * Holds a status code with a product's price, picture, url and title. Each is a string that starts
 * empty and passes through StringUtil.orEmpty in its setter.
 */
package com.valrabex.BanTang.bean.product;

import com.rentalor.util.StringUtil;

import java.io.Serializable;

public class ProductJsInfo implements Serializable {

    private String status = "";
    private String price = "";
    private String pic = "";
    private String url = "";
    private String title = "";

    public String getPic() {
        return pic;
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

    public boolean isStatusSuccess() {
        // Only the exact string "1" counts as success: "1" gives true, while the starting "", " 1"
        // or "01" give false. Calling equals on the literal avoids dereferencing status.
        return "1".equals(status);
    }

    public void setPic(String pic) {
        this.pic = StringUtil.orEmpty(pic);
    }

    public void setPrice(String price) {
        this.price = StringUtil.orEmpty(price);
    }

    public void setStatus(String status) {
        this.status = StringUtil.orEmpty(status);
    }

    public void setTitle(String title) {
        this.title = StringUtil.orEmpty(title);
    }

    public void setUrl(String url) {
        this.url = StringUtil.orEmpty(url);
    }
}
