/*
 * Holds one comment as a Serializable bean with a getter and setter for each field. Text, ids,
 * dates, nickname, avatar, praise and replys are all strings. The hot and praised markers are
 * booleans, and the at_user entry is a full Author object.
 */
package com.valrabex.BanTang.bean;

import com.valrabex.bt.bean.community.Author;

import java.io.Serializable;

public class CommentItem implements Serializable {
    private String            conent;
    private String            id;
    private String            dateline;
    private String            datestr;
    /**
     * nickname starts as an empty string, so it is non-null unless setNickname(null) is called.
     * The other strings start as null.
     */
    private String            nickname       = "";
    private String            user_id;
    private String            avatar;
    private String            praise;
    private String            replys;

    private boolean           is_praise;
    private boolean           is_hot;        // 是否为热门评论
    private Author            at_user;
    private String            is_official;
    /**
     * localType defaults to 0 and changes only through setLocalType.
     */
    private int               localType;

    public Author getAt_user() {
        return at_user;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getConent() {
        return conent;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDatestr() {
        return datestr;
    }

    public String getId() {
        return id;
    }

    /**
     * getIs_hot and is_hot both read this single field, so callers using either name see the same
     * value.
     */
    public boolean getIs_hot() {
        return is_hot;
    }

    public String getIs_official() {
        return is_official;
    }

    /**
     * getIs_praise and is_praise likewise return the same is_praise field.
     */
    public boolean getIs_praise() {
        return is_praise;
    }

    public int getLocalType() {
        return localType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPraise() {
        return praise;
    }

    public String getReplys() {
        return replys;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean is_hot() {
        return is_hot;
    }

    public boolean is_praise() {
        return is_praise;
    }

    public void setAt_user(Author at_user) {
        this.at_user = at_user;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setReplys(String replys) {
        this.replys = replys;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
