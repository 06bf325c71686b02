/*
 * Holds one web order entry (channel, address, title and icon), which can be written with Java
 * serialization and also used as a WebOrderChannel.
 */
package com.valrabex.bt.bean.launcher;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 网页订单
 */

public class WebOrder implements WebOrderChannel, Serializable{
    /**
     * Kept fixed at 1L, so stored serialized copies stay readable as long as field changes remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String channel = "";
    // 跳转地址
    private String url = "";
    // 名称
    private String title = "";
    private String icon = "";

    public String getChannel() {
        return channel;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setChannel(String channel) {
        // Every setter here routes through StringUtils.nullToEmpty, in line with the "" starting
        // value of each field.
        this.channel = StringUtils.nullToEmpty(channel);
    }

    public void setIcon(String icon) {
        this.icon = StringUtils.nullToEmpty(icon);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setUrl(String url) {
        this.url = StringUtils.nullToEmpty(url);
    }

}
