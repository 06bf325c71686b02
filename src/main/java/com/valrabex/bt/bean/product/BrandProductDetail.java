/*
 * Extends Product with what a brand product's detail carries: a lowest price, a share link, post
 * and topic counts, a score, the owning Brand, extra pictures, purchase channels, related
 * products, posts and topics. String fields start as "", except the two counts, which start as
 * "0"; the count setters store StringUtils.formatCount's result. The Brand and every list start
 * null, and their setters store the given reference as it is, so callers must null-check the
 * lists. getBrandName and getBrandAlias do that check for the brand themselves.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.post.PostOrder;
import com.valrabex.bt.bean.topic.Topic;

import java.io.Serializable;
import java.util.List;

public class BrandProductDetail extends Product implements Serializable {

    private static final long serialVersionUID = 1L;
    private String min_price = "";
    private String share_url = "";
    private String post_count = "0";
    private String article_topic_count = "0";
    /**
     * A primitive float, so it reads 0 until setScore is called rather than being null.
     */
    private float score;
    private Brand brand;// 品牌
    private List<String> pics;// 商品更多图片
    private List<ProductBuyChannel> purchase_way;// 购买渠道
    private List<Product> product_list;// 商品列表
    private List<PostOrder> post_list;// 帖子列表
    private List<Topic> article_topic_list;// 话题列表

    public String getArticle_topic_count() {
        return article_topic_count;
    }

    public List<Topic> getArticle_topic_list() {
        return article_topic_list;
    }

    public Brand getBrand() {
        return brand;
    }

    /**
     * Returns "" instead of failing when no Brand has been set, for example before setBrand is
     * called; getBrandName below works the same way.
     */
    public String getBrandAlias() {
        return brand == null ? "" : brand.getAlias();
    }

    public String getBrandName() {
        return brand == null ? "" : brand.getName();
    }

    /**
     * Hands the pics list and index 0 to CollectionUtils.getItem, so an unset or empty pics list
     * is left to that helper to handle.
     */
    public String getFirstPicFromPics() {
        return CollectionUtils.getItem(pics, 0);
    }

    public String getMin_price() {
        return min_price;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getPost_count() {
        return post_count;
    }

    public List<PostOrder> getPost_list() {
        return post_list;
    }

    public List<Product> getProduct_list() {
        return product_list;
    }

    public List<ProductBuyChannel> getPurchase_way() {
        return purchase_way;
    }

    public float getScore() {
        return score;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setArticle_topic_count(String articleTopicCount) {
        this.article_topic_count = StringUtils.formatCount(articleTopicCount);
    }

    public void setArticle_topic_list(List<Topic> article_topic_list) {
        this.article_topic_list = article_topic_list;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setMin_price(String minPrice) {
        this.min_price = StringUtils.nullToEmpty(minPrice);
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPost_count(String postCount) {
        this.post_count = StringUtils.formatCount(postCount);
    }

    public void setPost_list(List<PostOrder> post_list) {
        this.post_list = post_list;
    }

    public void setProduct_list(List<Product> product_list) {
        this.product_list = product_list;
    }

    public void setPurchase_way(List<ProductBuyChannel> purchase_way) {
        this.purchase_way = purchase_way;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShare_url(String shareUrl) {
        this.share_url = StringUtils.nullToEmpty(shareUrl);
    }

}
