/*
 * Describes a product card embedded in article content, with name, subtitle, picture, price, like
 * state and count, platform, item id, link and score. convertProduct turns it into a Product for
 * code that works with that type, and getRmbPrice formats the price for display.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.product.Product;

import java.io.Serializable;

public class ArticleContentProduct implements ArticleContentType, Serializable {
    /**
     * No setter changes this field, so within this class it stays 5, matching
     * getArticleContentType.
     */
    private int type = 5;
    private boolean islike;
    private String product_id = "";
    private String item_name = "";
    private String item_subtitle = "";
    private String pic = "";
    private String price = "";
    /**
     * Starts as "0", and setLikes stores its value through filterNullToZero.
     */
    private String likes = "0";
    private String platform = "";
    private String item_id = "";
    private String url = "";
    private float product_score;

    @Override
    public int getArticleContentType() {
        return 5;
    }


    public int getType() {
        return type;
    }

    public boolean islike() {
        return islike;
    }

    public String getProduct_id() {
        return product_id;
    }


    public void setProduct_id(String product_id) {
        this.product_id = StringUtils.filterNull(product_id);
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = StringUtils.filterNull(item_name);
    }

    public String getItem_subtitle() {
        return item_subtitle;
    }

    public void setItem_subtitle(String item_subtitle) {
        this.item_subtitle = StringUtils.filterNull(item_subtitle);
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

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = StringUtils.filterNullToZero(likes);
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = StringUtils.filterNull(platform);
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = StringUtils.filterNull(item_id);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = StringUtils.filterNull(url);
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public float getProduct_score() {
        return product_score;
    }

    public void setProduct_score(float product_score) {
        this.product_score = product_score;
    }

    /**
     * True when product_id is non-empty according to StringUtils.isEmpty; convertProduct does not
     * check this and copies the id as it is.
     */
    public boolean hasProductId(){
        return !StringUtils.isEmpty(product_id);
    }

    /**
     * Copies fields one by one into a new Product, with item_name becoming the title and
     * product_type fixed at "6"; item_subtitle and product_score are not carried over.
     */
    public Product convertProduct(){
        Product product = new Product();
        product.setId(getProduct_id());
        product.setPic(getPic());
        product.setTitle(getItem_name());
        product.setProduct_type("6");
        product.setPrice(getPrice());
        product.setIslike(islike());
        product.setLikes(getLikes());
        product.setPlatform(getPlatform());
        product.setItem_id(getItem_id());
        product.setUrl(getUrl());
        return product;
    }

    public String getRmbPrice(){
        // An empty price gives an empty string; otherwise the sign is added only if it is absent,
        // so "25" becomes "￥25" and "￥25" is returned unchanged.
        return !StringUtils.isEmpty(price)?price.contains("￥")?price:"￥"+price:"";
    }

    @Override
    public String convert2JsonString() {
        return null;
    }
}
