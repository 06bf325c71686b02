/*
 * Holds six string fields of a WeChat user profile (openid, nickname, headimgurl, sex, province
 * and city), each read and written through a getter and setter with no checks. Every field starts
 * as an empty string, so a getter returns "" rather than null until its setter runs. A setter
 * stores whatever it is given, null included.
 */
package com.valrabex.bt.wxapi;

/**
 * The WeChat user profile (sns/userinfo) used after a WeChat login.
 */
public class WeixinPersonalInfo {

    private String openid = "";

    private String nickname = "";

    private String headimgurl = "";

    private String sex = "";

    private String province = "";

    private String city = "";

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
