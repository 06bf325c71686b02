/*
 * Describes one gift product by id, title, description, price and picture, all kept as strings,
 * and is serializable with a fixed serialVersionUID. Every field starts empty and each setter maps
 * null to an empty string, so none of the getters returns null.
 */
package com.valrabex.bt.bean.topic.actsdetail;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class TopicArticleActsGiftProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String title = "";
    private String desc = "";
    /**
     * The price is held as text, so no arithmetic or currency formatting happens here.
     */
    private String price = "";
    private String pic = "";

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setPrice(String price) {
        this.price = StringUtils.nullToEmpty(price);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

}
