/*
 * Holds a product's status, price, picture, url and title as Serializable strings, each starting
 * as "" and passed through TextUtil.valueOrEmpty on every set; isStatusSuccess turns the status
 * text into a flag.
 */
package com.valrabex.BanTang.bean.goods;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class ProductJsInfo implements Serializable {
	private String status="";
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

    /**
     * True only for the exact text "1", so "01", " 1" and the initial "" all count as failure;
     * calling equals on the literal keeps a null status from throwing.
     */
    public boolean isStatusSuccess() {
		return "1".equals(status);
	}

    public void setPic(String pic) {
        this.pic = TextUtil.valueOrEmpty(pic);
    }

    public void setPrice(String price) {
        this.price = TextUtil.valueOrEmpty(price);
    }

    public void setStatus(String status) {
        this.status = TextUtil.valueOrEmpty(status);
    }

    public void setTitle(String title) {
        this.title = TextUtil.valueOrEmpty(title);
    }

    public void setUrl(String url) {
        this.url = TextUtil.valueOrEmpty(url);
    }

}
