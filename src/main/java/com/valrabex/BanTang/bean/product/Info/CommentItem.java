/*
 * Holds one comment and reports COMMENT_LIST_TYPE from getType, so it can sit in a mixed list
 * beside the other BaseProductType items. Fields are stored exactly as given, with no
 * normalisation. Every String field except nickname starts null; nickname starts empty but can
 * still be set to null.
 */
package com.valrabex.BanTang.bean.product.Info;

import com.valrabex.BanTang.bean.community.Author;

import java.io.Serializable;

/**
 * 专题详情-评论项 Bean
 */
public class CommentItem implements BaseProductType, Serializable {

    /**
     * An Author object kept alongside the comment; it is null until setAt_user is called.
     */
    private Author at_user;
    private String id;
    private String conent;
    private String avatar;
    private String user_id;
    private String dateline;
    private String datestr;
    private String replys;
    private String praise;
    /**
     * is_official is a String while is_praise and is_hot are booleans, so it cannot be tested as a
     * flag directly; it holds whatever text was set.
     */
    private String is_official;
    private boolean is_praise;
    private boolean is_hot;
    private String nickname = "";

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
     * getIs_hot and is_hot both read the same is_hot field, and getIs_praise and is_praise both
     * read is_praise, so either accessor of a pair gives the same value.
     */
    public boolean getIs_hot() {
        return is_hot;
    }

    public String getIs_official() {
        return is_official;
    }

    public boolean getIs_praise() {
        return is_praise;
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

    @Override
    public int getType() {
        // Returned as a constant, not read from a field, so every CommentItem reports the same
        // type whatever its contents.
        return COMMENT_LIST_TYPE;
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
