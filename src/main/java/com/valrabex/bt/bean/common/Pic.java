/*
 * Carries one picture: its address, width and height, and the uploader's user id. url and user_id
 * start as "" and the sizes start at 0 until set, so a picture that was sent without a size reads
 * as 0 by 0.
 */
package com.valrabex.bt.bean.common;

import java.io.Serializable;

/**
 * A picture of a topic or post: its address, size and uploader.
 */
public class Pic implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url = "";

    private int width;

    private int height;

    private String user_id = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
