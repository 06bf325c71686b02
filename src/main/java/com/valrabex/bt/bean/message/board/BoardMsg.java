/*
 * Holds one board message: its numeric id, text, date string, default flag and author. getUserId
 * and getUserAvatar return "" when no author is set, so a row can bind without checking user for
 * null.
 */
package com.valrabex.bt.bean.message.board;

import com.valrabex.bt.bean.community.Author;

import java.io.Serializable;

/**
 * One message of the message board (users/board/list). is_default marks the service account's
 * opening message, which starts the board.
 */
public class BoardMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String content;
    private String datestr;
    /**
     * A string flag: isDefault counts only "1", and null or any other value reads as false.
     */
    private String is_default;
    private Author user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    /**
     * Calls equals on the literal, so a missing is_default returns false instead of throwing.
     */
    public boolean isDefault() {
        return "1".equals(is_default);
    }

    public Author getUser() {
        return user;
    }

    public void setUser(Author user) {
        this.user = user;
    }

    /**
     * user has no default and can be null when the message was sent without an author, and the
     * empty-string fallback covers that case.
     */
    public String getUserId() {
        return user == null ? "" : user.getUser_id();
    }

    public String getUserAvatar() {
        return user == null ? "" : user.getAvatar();
    }
}
