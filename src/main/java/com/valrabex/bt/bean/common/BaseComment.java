/*
 * Holds one comment as the server sends it: its id, text (conent), author id, nickname, avatar,
 * display date string, and the Author it answers. The string fields start as "", so a comment read
 * without those keys gives empty strings rather than null until a setter stores another value.
 */
package com.valrabex.bt.bean.common;

import com.valrabex.bt.bean.community.Author;

import java.io.Serializable;

/**
 * A comment as the server sends it: who wrote what and when, and the user it answers.
 */
public class BaseComment implements Serializable {

    /**
     * Fixed at 1 so that serialized comments stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String conent = "";
    private String user_id = "";
    private String nickname = "";
    private String avatar = "";
    private String datestr = "";
    /**
     * Has no default and stays null when the comment answers no one, so callers check it before
     * reading the answered user's fields.
     */
    private Author at_user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConent() {
        return conent;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public Author getAt_user() {
        return at_user;
    }

    public void setAt_user(Author at_user) {
        this.at_user = at_user;
    }
}
