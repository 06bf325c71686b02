/*
 * Extends Product with the Author who uploaded the item, a creation time kept both as raw text and
 * as a ready-made description, a local flag for items inserted into a waterfall feed, and a second
 * copy of the price. The avatar, nickname and user-id getters return "" when no Author is set.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.DateFormatUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.Author;

/**
 * 最新精选商品
 */
public class NewsProduct extends Product {

    private String localPriceRmb = "";// 本地处理的带人民币符号的价格

    private String create_time_str = "";// 创建时间的文字描述

    private String create_time = "";// 发布时间

    private Author user;// 此条好物晒图上传者

    public String getAvater() {
        return user != null ? user.getAvatar() : "";
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    /**
     * Treats create_time as seconds and multiplies it by 1000 for DateFormatUtils.formatTime,
     * passing 1 as the parseLong fallback. An empty create_time formats the current time instead.
     */
    public String getFormatCreateTime() {
        if (!StringUtils.isEmpty(create_time)) {
            return DateFormatUtils.formatTime(NumberUtils.parseLong(create_time, (long) 1) * 1000);
        }
        return DateFormatUtils.formatTime(System.currentTimeMillis());
    }

    public String getLocalPriceRmb() {
        return localPriceRmb;
    }

    public String getNickname() {
        return user != null ? user.getNickname() : "";
    }

    public Author getUser() {
        return user;
    }

    public String getUserId() {
        return user != null ? user.getUser_id() : "";
    }

    public boolean isLocalIsAddItem() {
        return localIsAddItem;
    }

    public void setCreate_time(String create_time) {
        this.create_time = StringUtils.nullToEmpty(create_time);
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = StringUtils.nullToEmpty(create_time_str);
    }

    private boolean localIsAddItem;// 本地数据，是否是瀑布流中插入进行特殊显示的条目

    public void setLocalIsAddItem(boolean localIsAddItem) {
        this.localIsAddItem = localIsAddItem;
    }

    @Override
    public void setPrice(String localPriceRmb) {
        super.setPrice(localPriceRmb);
        this.localPriceRmb = localPriceRmb;
    }

    public void setUser(Author user) {
        this.user = user;
    }

}
