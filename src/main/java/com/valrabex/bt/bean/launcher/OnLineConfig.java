/*
 * Carries the online parameters the launcher receives: share texts, addresses, background
 * pictures, lists of web order and web search entries, and flags kept as ints or booleans. Getters
 * return the fields as stored, and isOpenHttpDns turns the int open_httpdns into a boolean. The
 * string setters route through StringUtils.nullToEmpty, while the list and int setters store their
 * values as given.
 */
package com.valrabex.bt.bean.launcher;

import com.rentalor.util.StringUtils;

import java.util.List;

/**
 * 在线参数
 */

public class OnLineConfig {
    /**
     * These are the codes baichuan_type is meant to hold; the class itself uses only
     * BAICHUAN_OPEN_TYPE_HTML5, as that field's default.
     */
    public static final int BAICHUAN_OPEN_TYPE_WEBVIEW = 0;
    public static final int BAICHUAN_OPEN_TYPE_HTML5 = 1;
    public static final int BAICHUAN_OPEN_TYPE_SHOUTAO = 2;

    // 签到邀请地址
    private String invitation_url = "";
    // 签到邀请分享文字
    private String signin_share_message = "";
    // 是否集赞
    private int is_circle;
    // 是否开启阿里百川
    private boolean is_baichuan;

    /**
     * Stays BAICHUAN_OPEN_TYPE_HTML5 (1) if setBaichuan_type is never called; setBaichuan_type
     * does not check its argument against the three constants, so any int is kept.
     */
    private int baichuan_type = BAICHUAN_OPEN_TYPE_HTML5;

    // 是否开启httpdns 1-是
    private int open_httpdns;
    // 权限类型
    private int init_user_type;
    public static final int USER_TYPE_TEST = 1;
    public static final int USER_TYPE_TEST_HAS_GROUP = 1;
    // 积分商城地址
    private String credit_mall_url = "";
    // 网页跳转订单列表页
    private List<WebOrder> web_order;
    // 签到未抽中优惠券背景
    private String signin_bg_3 = "";
    // 签到抽中注册领红包背景
    private String signin_bg_4 = "";
    // 签到抽中登陆领红包背景
    private String signin_bg_5 = "";
    // 网页跳转搜索
    private List<WebSearch> web_search;
    // 网页跳转搜索js
    private String web_search_js = "";

    public int getBaichuan_type() {
        return baichuan_type;
    }

    public String getCredit_mall_url() {
        return credit_mall_url;
    }

    public int getInit_user_type() {
        return init_user_type;
    }

    public String getInvitation_url() {
        return invitation_url;
    }

    /**
     * is_circle is kept as a raw int with no boolean helper, unlike open_httpdns, so callers
     * decide what each value means.
     */
    public int getIs_circle() {
        return is_circle;
    }

    public int getOpen_httpdns() {
        return open_httpdns;
    }

    public String getSignin_bg_3() {
        return signin_bg_3;
    }

    public String getSignin_bg_4() {
        return signin_bg_4;
    }

    public String getSignin_bg_5() {
        return signin_bg_5;
    }

    public String getSignin_share_message() {
        return signin_share_message;
    }

    /**
     * web_order has no initial value, so this returns null until setWeb_order runs, and afterwards
     * the same list object that was passed in; web_search behaves the same way.
     */
    public List<WebOrder> getWeb_order() {
        return web_order;
    }

    public List<WebSearch> getWeb_search() {
        return web_search;
    }

    public String getWeb_search_js() {
        return web_search_js;
    }

    /**
     * True only for exactly 1: values such as 0, 2 or -1 all give false, while getOpen_httpdns
     * still returns the raw number.
     */
    public boolean isOpenHttpDns() {
        return open_httpdns == 1;
    }

    public boolean is_baichuan() {
        return is_baichuan;
    }

    public void setBaichuan_type(int baichuan_type) {
        this.baichuan_type = baichuan_type;
    }

    public void setCredit_mall_url(String credit_mall_url) {
        this.credit_mall_url = StringUtils.nullToEmpty(credit_mall_url);
    }

    public void setInit_user_type(int init_user_type) {
        this.init_user_type = init_user_type;
    }

    public void setInvitation_url(String invitation_url) {
        this.invitation_url = StringUtils.nullToEmpty(invitation_url);
    }

    public void setIs_baichuan(boolean is_baichuan) {
        this.is_baichuan = is_baichuan;
    }

    public void setIs_circle(int is_circle) {
        this.is_circle = is_circle;
    }

    public void setOpen_httpdns(int open_httpdns) {
        this.open_httpdns = open_httpdns;
    }

    public void setSignin_bg_3(String signin_bg_3) {
        this.signin_bg_3 = StringUtils.nullToEmpty(signin_bg_3);
    }

    public void setSignin_bg_4(String signin_bg_4) {
        this.signin_bg_4 = StringUtils.nullToEmpty(signin_bg_4);
    }

    public void setSignin_bg_5(String signin_bg_5) {
        this.signin_bg_5 = StringUtils.nullToEmpty(signin_bg_5);
    }

    public void setSignin_share_message(String signin_share_message) {
        this.signin_share_message = StringUtils.nullToEmpty(signin_share_message);
    }

    public void setWeb_order(List<WebOrder> web_order) {
        this.web_order = web_order;
    }

    public void setWeb_search(List<WebSearch> web_search) {
        this.web_search = web_search;
    }

    public void setWeb_search_js(String web_search_js) {
        this.web_search_js = StringUtils.nullToEmpty(web_search_js);
    }

}
