package com.valrabex.bt.bean.pesonal;

import java.io.Serializable;

/**
 * A notice of the older message list (users/message/list): who sent it, its text and the article
 * or post it is about (msg_id).
 */
public class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private String msg_id;
    private String type_id;
    private String content;
    private String msg_url;
    private String datestr;
    private String src_user_id;
    private String src_user_name;
    private String src_user_avatar;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg_url() {
        return msg_url;
    }

    public void setMsg_url(String msg_url) {
        this.msg_url = msg_url;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public String getSrc_user_id() {
        return src_user_id;
    }

    public void setSrc_user_id(String src_user_id) {
        this.src_user_id = src_user_id;
    }

    public String getSrc_user_name() {
        return src_user_name;
    }

    public void setSrc_user_name(String src_user_name) {
        this.src_user_name = src_user_name;
    }

    public String getSrc_user_avatar() {
        return src_user_avatar;
    }

    public void setSrc_user_avatar(String src_user_avatar) {
        this.src_user_avatar = src_user_avatar;
    }

    /** A comment on an article, or a reply to one's comment on an article (types 14 and 3). */
    public boolean isTopicCommentReplyMessage() {
        return "3".equals(type_id) || "14".equals(type_id);
    }

    /** A comment on, reply under or like of a post (types 4, 11 and 6). */
    public boolean isPostMessage() {
        return "4".equals(type_id) || "11".equals(type_id) || "6".equals(type_id);
    }
}
