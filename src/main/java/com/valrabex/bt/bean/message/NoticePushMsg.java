/*
 * Holds a push notice's title, picture, type, extend value and dateline, plus localItemType, which
 * only the two-argument constructor sets because there is no setter. The no-argument constructor
 * leaves localItemType at 0 for ordinary rows. A row built with type 1 makes
 * isLocalItemSectionType return true.
 */
package com.valrabex.bt.bean.message;

import java.io.Serializable;

/**
 * One push notice (users/notice/pushList), opened through its type and extend. The list adapter
 * also uses it for the date rows it inserts (local item type 1).
 */
public class NoticePushMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String pic;
    private String type;
    private String extend;
    private long dateline;
    private int localItemType;

    public NoticePushMsg() {
    }

    /**
     * Builds a row on the device that carries only a type and a dateline, so its title, pic, type
     * and extend stay null.
     */
    public NoticePushMsg(int localItemType, long dateline) {
        this.localItemType = localItemType;
        this.dateline = dateline;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public int getLocalItemType() {
        return localItemType;
    }

    /**
     * True only for 1. A value of 0, or any other value, reads as an ordinary notice row.
     */
    public boolean isLocalItemSectionType() {
        return localItemType == 1;
    }
}
