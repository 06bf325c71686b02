/*
 * One share target: a type code, a display name and an icon resource id. Each isX helper tests the
 * type against one of the five code constants.
 */
package com.valrabex.BanTang.bean.share;

import com.rentalor.util.StringUtil;

/**
 * <p>
 * 分享频道实体类
 */
public class ShareChannel
{
    public static final String TYPE_QQ_FRIENDS = "qq_friends";
    public static final String TYPE_QQ_ZONE = "qq_space";
    public static final String TYPE_WEIXIN_QUAN = "weixin";
    public static final String TYPE_WEIXIN_FRIENDS = "weixin_friends";
    public static final String TYPE_WEIBO_SINA = "weibo";

    /**
     * Starts empty, and its setter goes through StringUtil.nullToEmpty. The isX checks put the
     * constant on the left of equals.
     */
    private String type = "";
    private String name = "";
    private int iconRes;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = StringUtil.nullToEmpty(type);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = StringUtil.nullToEmpty(name);
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /** 是否是微信圈 */
    public boolean isWeixinQuan()
    {
        // Matches exactly: "weixin" matches here but "weixin_friends" does not, so the two WeChat
        // checks are never both true. An empty or unknown type makes every isX method return
        // false.
        return TYPE_WEIXIN_QUAN.equals(type);
    }

    /** 是否是微信好友 */
    public boolean isWeixinFriends()
    {
        return TYPE_WEIXIN_FRIENDS.equals(type);
    }

    /** 是否是新浪微博 */
    public boolean isSinaWeibo()
    {
        return TYPE_WEIBO_SINA.equals(type);
    }

    /** 是否是QQ空间 */
    public boolean isQQZone()
    {
        return TYPE_QQ_ZONE.equals(type);
    }

    /** 是否是QQ好友 */
    public boolean isQQFriends()
    {
        return TYPE_QQ_FRIENDS.equals(type);
    }
}
