/*
 * Adds six per-kind unread notice counts on top of whatever UnreadNoticeMsgResult carries, each a
 * plain int read and written only through its own getter and setter. No setter checks its value,
 * and no method here sums the six counts, so a caller that needs a total adds them itself.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;

/**
 * The personal messages package of the older message tab: the unread notice count
 * (users/notice/unread, named UnreadNoticeMsgResult in the current app) split by kind.
 */
public class PersonalMsgPkg extends UnreadNoticeMsgResult {

    /**
     * Fixed at 1, so serialized instances stay readable only while the field layout keeps matching
     * this version number.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every count below starts at 0 until its setter runs, so a kind the server never filled reads
     * as having no unread notices.
     */
    private int likesNoticeCount;

    private int commentAndAtNoticeCount;

    private int systemNoticeCount;

    private int fansNoticeCount;

    private int rewardNoticeCount;

    private int badgeNoticeCount;

    public int getLikesNoticeCount() {
        return likesNoticeCount;
    }

    public void setLikesNoticeCount(int likesNoticeCount) {
        this.likesNoticeCount = likesNoticeCount;
    }

    public int getCommentAndAtNoticeCount() {
        return commentAndAtNoticeCount;
    }

    public void setCommentAndAtNoticeCount(int commentAndAtNoticeCount) {
        this.commentAndAtNoticeCount = commentAndAtNoticeCount;
    }

    public int getSystemNoticeCount() {
        return systemNoticeCount;
    }

    public void setSystemNoticeCount(int systemNoticeCount) {
        this.systemNoticeCount = systemNoticeCount;
    }

    public int getFansNoticeCount() {
        return fansNoticeCount;
    }

    public void setFansNoticeCount(int fansNoticeCount) {
        this.fansNoticeCount = fansNoticeCount;
    }

    public int getRewardNoticeCount() {
        return rewardNoticeCount;
    }

    public void setRewardNoticeCount(int rewardNoticeCount) {
        this.rewardNoticeCount = rewardNoticeCount;
    }

    public int getBadgeNoticeCount() {
        return badgeNoticeCount;
    }

    public void setBadgeNoticeCount(int badgeNoticeCount) {
        this.badgeNoticeCount = badgeNoticeCount;
    }
}
