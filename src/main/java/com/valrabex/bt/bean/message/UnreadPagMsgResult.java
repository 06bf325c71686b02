package com.valrabex.bt.bean.message;

import com.valrabex.bt.bean.common.CUser;

import java.io.Serializable;
import java.util.List;

/**
 * Unread count of the articles page (users/message/unreadPag): how many new articles the followed
 * users published, and the first of those users.
 */
public class UnreadPagMsgResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;

    private List<CUser> new_user_list;

    /** Unread counts of the followed users' new posts and new topic articles. */
    private int post_count;

    private int article_count;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalUnreadMsgCount() {
        return total;
    }

    public List<CUser> getNew_user_list() {
        return new_user_list;
    }

    public void setNew_user_list(List<CUser> new_user_list) {
        this.new_user_list = new_user_list;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    /** True when the followed users have more new posts than new topic articles. */
    public boolean postMoreThanTopicArticleMsgCount() {
        return post_count > article_count;
    }
}
