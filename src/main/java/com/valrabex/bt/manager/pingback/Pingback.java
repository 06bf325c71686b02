/*
 * A plain data holder for one show or click event on a piece of content within a page, using the
 * integer codes declared as static fields. PingbackManager queues these objects and serializes
 * lists of them with fastjson, which takes JSON keys from the getters, so getContent_type yields
 * the key content_type.
 */
package com.valrabex.bt.manager.pingback;

import com.rentalor.util.StringUtils;

/**
 * 
 * Pingback
 *
 */
public class Pingback {
    
    
    /**
     * Values for pingback_type.
     */
    public static int PINGBACK_TYPE_SHOW = 1;
    public static int PINGBACK_TYPE_CLICK = 2;
    
    
    /**
     * Values for content_type.
     */
    public static int CONTENT_TYPE_TOPIC = 1;
    public static int CONTENT_TYPE_PRODUCT = 2;
    public static int CONTENT_TYPE_POST = 4;   
    

    /**
     * Values for page_type.
     */
    public static int PAGE_TYPE_HOME_NEW_TAB = 1;       /// 发现页最新tab
    public static int PAGE_TYPE_HOME_CHOICE_TAB = 2;    /// 发现页优选tab
    public static int PAGE_TYPE_HOME_MAIN_TAB = 8;      /// 首页咨询频道
    
    
    // PINGBACK_TYPE_SHOW/CLICK
    private int pingback_type;
    
    // 内容类型
    private int content_type;
    
    /**
     * Starts as an empty string, so getId does not return null before setId is first called.
     */
    private String id = "";
    
    // 页面类型
    private int page_type;
    
    private long date_time;
    
    
    
    
    
    

    public int getContent_type() {
        return content_type;
    }

    public long getDate_time() {
        return date_time;
    }

    public String getId() {
        return id;
    }

    public int getPage_type() {
        return page_type;
    }

    public int getPingback_type() {
        return pingback_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }

    public void setId(String id) {
        this.id = StringUtils.filterNull(id);
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public void setPingback_type(int pingback_type) {
        this.pingback_type = pingback_type;
    }
    
    
    
    
}
