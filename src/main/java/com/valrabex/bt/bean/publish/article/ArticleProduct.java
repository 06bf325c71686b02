/*
 * Holds a product chosen for an article: an id, title, description, price, picture, and an
 * optional ArticleBrand. The string setters pass values through StringUtils.filterNull, while the
 * brand reference is stored as given and may stay null.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class ArticleProduct implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id = "";
    private String title = "";
    private String desc = "";
    private String price = "";
    private String pic = "";
    private ArticleBrand brand;

    public ArticleBrand getBrand() {
        return brand;
    }

    public void setBrand(ArticleBrand brand) {
        this.brand = brand;
    }

    /**
     * A null brand gives an empty string; otherwise this returns the brand's own name, which
     * ArticleBrand starts as an empty string.
     */
    public String getBrandName() {
        return brand != null ? brand.getName() : "";
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.filterNull(desc);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = StringUtils.filterNull(id);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = StringUtils.filterNull(pic);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = StringUtils.filterNull(price);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = StringUtils.filterNull(title);
    }
}
