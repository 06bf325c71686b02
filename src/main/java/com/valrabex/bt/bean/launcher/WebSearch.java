/*
 * Describes one web search entry and answers simple questions about it by exact string comparison:
 * whether it is the default entry and which of three channel codes it carries.
 */
package com.valrabex.bt.bean.launcher;

import com.rentalor.util.StringUtils;

/**
 * 网页搜索
 */

public class WebSearch{
    private String channel = "";
    // 跳转地址
    private String url = "";
    // 名称
    private String title = "";
    // 是否默认搜索 1-是
    private String is_default = "";
    private String icon = "";

    public String getChannel() {
        return channel;
    }

    public String getIcon() {
        return icon;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only for the exact string "1"; values such as "true", " 1" or "" give false, and
     * calling equals on the literal cannot throw on a null field.
     */
    public boolean isDefault() {
        return "1".equals(is_default);
    }

    /**
     * The channel checks are case-sensitive, so "JD" or "Tmall" match none of the three, and a
     * channel of "" matches none of them either.
     */
    public boolean isJingdong() {
        return "jd".equals(channel);
    }

    public boolean isTaobao() {
        return "taobao".equals(channel);
    }

    public boolean isTmall() {
        return "tmall".equals(channel);
    }

    public void setChannel(String channel) {
        this.channel = StringUtils.nullToEmpty(channel);
    }

    public void setIcon(String icon) {
        this.icon = StringUtils.nullToEmpty(icon);
    }

    public void setIs_default(String is_default) {
        this.is_default = StringUtils.nullToEmpty(is_default);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setUrl(String url) {
        this.url = StringUtils.nullToEmpty(url);
    }
}
