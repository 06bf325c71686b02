/*
 * Serializable bean for one like entry. It holds the user's id, username and avatar plus dateline
 * and datestr, each read and written through its own getter and setter.
 */
package com.valrabex.BanTang.bean;

import java.io.Serializable;

public class LikesItem implements Serializable {
    /**
     * All five fields are strings and stay null until their setter is called.
     */
    private String  dateline;
    private String  avatar;
    private String  user_id;
    private String username;
    private String datestr;
    public String getAvatar() {
        return avatar;
    }
    public String getDateline() {
        return dateline;
    }
    public String getDatestr() {
        return datestr;
    }
    public String getUser_id() {
        return user_id;
    }
    public String getUsername() {
        return username;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public void setUsername(String username) {
        this.username = username;
    }
 
}
