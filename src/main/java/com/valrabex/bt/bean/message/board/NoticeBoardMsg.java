/*
 * Holds the latest board message shown above the notice list: its text, date string, unread count,
 * default flag and sender. getDateTimeStr returns the same datestr as getDatestr. The two user
 * getters fall back to "" when user is null.
 */
package com.valrabex.bt.bean.message.board;

import com.valrabex.bt.bean.common.CUser;

import java.io.Serializable;

/**
 * The latest board message shown on top of the notice list, with the count of unread ones.
 */
public class NoticeBoardMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String datestr;
    /**
     * The count of unread board messages, 0 until set.
     */
    private int unread;
    private String is_default;
    private CUser user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public String getDateTimeStr() {
        return datestr;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    /**
     * True only when is_default is "1"; null or any other value gives false, because equals is
     * called on the literal.
     */
    public boolean isOfficalDefault() {
        return "1".equals(is_default);
    }

    public CUser getUser() {
        return user;
    }

    public void setUser(CUser user) {
        this.user = user;
    }

    public String getUserAvatar() {
        return user == null ? "" : user.getAvatar();
    }

    public String getUserNickName() {
        return user == null ? "" : user.getNickname();
    }
}
