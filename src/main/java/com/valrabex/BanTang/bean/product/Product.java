package com.valrabex.BanTang.bean.product;

import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.event.like.LikeEvent;

public class Product implements LikeEvent {

    private String id = "";
    private String pic = "";
    private String title = "";
    private String price = "";
    private String category = "";
    private String likes = "";
    private String good_id = "";
    private String url = "";
    private String item_id = "";
    private String platform = "";
    private long dateline = 0;
    private boolean islike;

    @Override
    public String getCategory() {
        return category;
    }

    public long getDateline() {
        return dateline;
    }

    public String getGood_id() {
        return good_id;
    }

    @Override
    public String getId() {
        return id;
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

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean islike() {
        return islike;
    }

    public void setCategory(String category) {
        this.category = StringUtil.orEmpty(category);
    }

    // seconds to milliseconds
    public void setDateline(long dateline) {
        // For example, 1500000000 becomes 1500000000000. Inputs above Long.MAX_VALUE / 1000
        // overflow the long without an error, and passing getDateline() back in would scale the
        // value a second time.
        this.dateline = dateline * 1000;
    }

    public void setGood_id(String good_id) {
        this.good_id = StringUtil.orEmpty(good_id);
    }

    public void setId(String id) {
        this.id = StringUtil.orEmpty(id);
    }

    @Override
    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setItem_id(String item_id) {
        this.item_id = StringUtil.orEmpty(item_id);
    }

    @Override
    public void setLikes(String likes) {
        // likes starts as an empty string, but this setter falls back to "0" through
        // StringUtil.orDefault, so an unset object and one set through the fallback report
        // different likes.
        this.likes = StringUtil.orDefault(likes, "0");
    }

    public void setPic(String pic) {
        this.pic = StringUtil.orEmpty(pic);
    }

    public void setPlatform(String platform) {
        this.platform = StringUtil.orEmpty(platform);
    }

    public void setPrice(String price) {
        price = StringUtil.orEmpty(price);

        if (!price.contains("\uffe5")) {
            price = "\uffe5" + price;
        }

        this.price = price;
    }

    public void setTitle(String title) {
        this.title = StringUtil.orEmpty(title);
    }

    public void setUrl(String url) {
        this.url = StringUtil.orEmpty(url);
    }

}
