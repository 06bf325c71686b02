package com.valrabex.bt.wxapi;

/**
 * The WeChat access token answer (sns/oauth2/access_token) of a WeChat login.
 */
public class WeixinBean {

    private String access_token = "";

    private String openid = "";

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
