/*
 * Holds the settings of one launch-screen advert: whether it shows, how long it shows, where a tap
 * leads and which picture to draw, each read back through a plain getter.
 */
package com.valrabex.bt.bean.launcher;

import com.rentalor.util.StringUtils;

/**
 * 开屏广告
 */

public class Advert
{
    // 是否展示广告
    private boolean is_show;
    // 广告展示时间
    private long ad_time;
    // 跳转地址
    private String ad_url = "";
    // 	广告图片
    private String pic = "";
    /**
     * skip_show reads true until setSkip_show changes it, unlike is_show, which starts false.
     */
    private boolean skip_show = true;

    public long getAd_time()
    {
        return ad_time;
    }

    public String getAd_url()
    {
        return ad_url;
    }

    public String getPic()
    {
        return pic;
    }

    public boolean isSkip_show()
    {
        return skip_show;
    }

    public boolean is_show()
    {
        return is_show;
    }

    public void setAd_time(long ad_time)
    {
        this.ad_time = ad_time;
    }

    public void setAd_url(String ad_url)
    {
        // The string setters pass the value through StringUtils.nullToEmpty instead of storing it
        // raw, while the fields themselves start as "".
        this.ad_url = StringUtils.nullToEmpty(ad_url);
    }

    public void setIs_show(boolean is_show)
    {
        this.is_show = is_show;
    }

    public void setPic(String pic)
    {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public void setSkip_show(boolean skip_show)
    {
        this.skip_show = skip_show;
    }

}
