/*
 * One purchase channel for a product: a name, picture, the item id on that channel, the platform,
 * a link and a price, all strings that start as "". It implements ProductPlatformType and
 * Serializable with a fixed serialVersionUID, and each setter passes its argument through
 * StringUtils.nullToEmpty. Unlike Product.setPrice, setPrice here adds no currency prefix, so the
 * price is kept exactly as received.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 购买渠道
 */
public class ProductBuyChannel implements ProductPlatformType, Serializable {

    private static final long serialVersionUID = 1L;
    private String name = "";
    private String pic = "";
    private String item_id = "";
    private String platform = "";
    private String url = "";
    private String price = "";

    public String getItem_id() {
        return item_id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public void setItem_id(String item_id) {
        this.item_id = StringUtils.nullToEmpty(item_id);
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setPlatform(String platform) {
        this.platform = StringUtils.nullToEmpty(platform);
    }

    public void setPrice(String price) {
        this.price = StringUtils.nullToEmpty(price);
    }

    public void setUrl(String url) {
        this.url = StringUtils.nullToEmpty(url);
    }
}
