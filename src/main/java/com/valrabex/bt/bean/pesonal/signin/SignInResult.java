/*
 * Carries the outcome of a sign-in: a success flag, total credits, the consecutive-day count, the
 * days included, background images for 3-, 4- and 5-day streaks and a share message. String
 * setters route through StringUtils helpers before storing. The days list is kept by reference and
 * starts null.
 */
package com.valrabex.bt.bean.pesonal.signin;

import com.rentalor.util.StringUtils;

import java.util.List;

/**
 * 签到结果
 */
public class SignInResult {
    private String credits = ""; // 总积分
    /**
     * Starts as "0", and its setter uses nullToZero rather than the nullToEmpty helper used by
     * every other string setter in this class.
     */
    private String continuous_signin_count = "0"; // 连续签到天数
    private List<String> days; // 包含那几天
    private String signin_bg_3 = "";// 连续3天图片
    private String signin_bg_4 = "";// 连续4天图片
    private String signin_bg_5 = "";// 连续5天图片
    /**
     * result defaults to false, so an instance whose setResult was never called reads as an
     * unsuccessful sign-in.
     */
    private boolean result;// 是否签到成功
    private String signin_share_message = "";// 分享内容

    public String getContinuous_signin_count() {
        return continuous_signin_count;
    }

    public String getCredits() {
        return credits;
    }

    public List<String> getDays() {
        return days;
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

    public boolean isResult() {
        return result;
    }

    public void setContinuous_signin_count(String continuous_signin_count) {
        this.continuous_signin_count = StringUtils.nullToZero(continuous_signin_count);
    }

    public void setCredits(String credits) {
        this.credits = StringUtils.nullToEmpty(credits);
    }

    /**
     * The list is stored by reference, so later changes made through the caller's list also show
     * through getDays.
     */
    public void setDays(List<String> days) {
        this.days = days;
    }

    public void setResult(boolean result) {
        this.result = result;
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

}
