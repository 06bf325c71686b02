package com.valrabex.BanTang.bean.product.Info;

import com.valrabex.BanTang.event.like.LikeEvent;

import java.io.Serializable;

/**
 * 专题详情相关产品数据 Bean
 */
public class Product implements LikeEvent, Serializable {

    private static final long serialVersionUID = 1;

    /**
     * 0 until setIndex is called; only its getter reads it.
     */
    private int index;
    private String id = "";
    private String title= "";
    private String desc= "";
    private String price= "";
    private String url= "";
    private String pic= "";
    private String likes= "";
    private String category= "";
    /**
     * platform is the only String field without an empty-string default, so getPlatform returns
     * null until setPlatform is called.
     */
    private String platform;
    private String item_id= "";
    private String topic_id= "";
    private String comments= "";
    private String share_url= "";
    /**
     * Both flags start false. islike and setIslike are LikeEvent overrides, while iscomments has
     * no interface link.
     */
    private boolean islike;
    private boolean iscomments;

    @Override
    public String getCategory() {
        return category;
    }

    public String getComments() {
        return comments;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getItem_id() {
        return item_id;
    }

    @Override
    public String getLikes() {
        return likes;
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

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getUrl() {
        return url;
    }

    public boolean iscomments() {
        return iscomments;
    }

    @Override
    public boolean islike() {
        return islike;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIscomments(boolean iscomments) {
        this.iscomments = iscomments;
    }

    /**
     * Part of the LikeEvent contract together with setLikes, so code holding this object as a
     * LikeEvent changes these same fields directly.
     */
    @Override
    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    @Override
    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
