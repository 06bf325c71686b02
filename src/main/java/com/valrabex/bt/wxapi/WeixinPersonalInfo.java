package com.valrabex.bt.wxapi;

/**
 * The WeChat user profile (sns/userinfo) used after a WeChat login.
 */
public class WeixinPersonalInfo {

    private String openid = "";

    private String nickname = "";

    private String headimgurl = "";

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
