/*
 * Holds one product of an expert's page; DarenProduntDialog shows its thumb_pic, title, desc and
 * likes, and picks the heart from islike. Text fields start empty and likes at "0".
 */
package com.valrabex.BanTang.bean;

import java.io.Serializable;

/**
 * A product on an expert's page: picture, title, the expert's note, price and like state.
 */
public class DarenProduct implements Serializable {
    /**
     * An explicit serialVersionUID keeps the serialized form's version from being computed from
     * the class's shape.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String title = "";
    private String desc = "";
    private String price = "";
    private String thumb_pic = "";
    private String likes = "0";
    /**
     * islike starts false; the dialog shows the red heart when it is true and the normal one
     * otherwise.
     */
    private boolean islike;
    /**
     * update_time is 0 until set; FeatureHttpParamsUtil.getDarenData takes the update time of the
     * last product shown to fetch the next page.
     */
    private long update_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getThumb_pic() {
        return thumb_pic;
    }

    public void setThumb_pic(String thumb_pic) {
        this.thumb_pic = thumb_pic;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public boolean getIslike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
