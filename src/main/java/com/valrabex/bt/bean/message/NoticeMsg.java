/*
 * Holds one notice: its target id, type id, text, picture, url, reason, comment id, date string,
 * credit and coin amounts, and the users who acted with their count. The single-user getters read
 * the first entry of user_list and fall back to "" when there is none. The is…Notice checks match
 * type_id against the id arrays of NoticeMsgType. A type can fall in more than one group: "3" is
 * both a comment and a topic notice, and "10" is both a comment and a product notice.
 */
package com.valrabex.bt.bean.message;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.common.CUser;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * One notice of the message centre (users/notice/list). msg_id is the id of the notice's target
 * (article, post or product); the users are the ones who acted.
 */
public class NoticeMsg implements NoticeMsgType, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * None of these fields has a default, so each stays null, or 0 for the numbers, until the
     * parser or a setter fills it.
     */
    private String msg_id;
    private String type_id;
    private String msg_content;
    private String msg_pic;
    private String msg_url;
    private String msg_reason;
    private String comment_id;
    private String datestr;
    private int credits;
    private int coins;
    /**
     * Sent as its own field and not derived from user_list here, so it is not checked against the
     * size of the list.
     */
    private int user_count;
    private List<CUser> user_list;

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

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_pic() {
        return msg_pic;
    }

    public void setMsg_pic(String msg_pic) {
        this.msg_pic = msg_pic;
    }

    public String getMsg_url() {
        return msg_url;
    }

    public void setMsg_url(String msg_url) {
        this.msg_url = msg_url;
    }

    public String getMsg_reason() {
        return msg_reason;
    }

    public void setMsg_reason(String msg_reason) {
        this.msg_reason = msg_reason;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public List<CUser> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<CUser> user_list) {
        this.user_list = user_list;
    }

    /** The first user of the list: the one a single-user notice is about. */
    public CUser getSingleUser() {
        // The three getters below turn a null result into "", so a notice with no first user gives
        // an empty id, nickname and avatar.
        return CollectionUtils.getItem(user_list, 0);
    }

    public String getSingleUserId() {
        CUser user = getSingleUser();
        return user == null ? "" : user.getUser_id();
    }

    public String getSingleUserNickName() {
        CUser user = getSingleUser();
        return user == null ? "" : user.getNickname();
    }

    public String getSingleUserAvatar() {
        CUser user = getSingleUser();
        return user == null ? "" : user.getAvatar();
    }

    private boolean isType(String[] types) {
        // contains compares by equals, so a null type_id matches no array and every check returns
        // false. For example, "10" makes isCommentNotice and isProductNotice true and all the
        // others false.
        return Arrays.asList(types).contains(type_id);
    }

    public boolean isCommentNotice() {
        return isType(COMMENT_TYPES);
    }

    public boolean isFollowNotice() {
        return isType(FOLLOW_TYPES);
    }

    /**
     * Type "8" and type "17" are both official and post notices, so callers that branch on these
     * checks must choose which one they test first.
     */
    public boolean isOfficialNotice() {
        return isType(OFFICIAL_TYPES);
    }

    public boolean isTopicNotice() {
        return isType(TOPIC_TYPES);
    }

    public boolean isProductNotice() {
        return isType(PRODUCT_TYPES);
    }

    public boolean isPostNotice() {
        return isType(POST_TYPES);
    }
}
