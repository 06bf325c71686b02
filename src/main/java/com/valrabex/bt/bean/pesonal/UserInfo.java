/*
 * Holds a user's profile as mostly string fields: id, nickname, avatar, signature, cover, credits,
 * follow counts, badges, and post and article counts. Integer flags record password and phone
 * setup, and two further fields hold local article draft values. ComUserFollowType and FollowEvent
 * are implemented by mapping getAttrUserId, getAttrFollowType and setAttrFollowType onto user_id
 * and attention_type. As a result, follow handling reads and updates the same field that
 * isAttention and isBothAttention test. Most string setters pass through StringUtils.nullToEmpty;
 * article_like is stored as given.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.ComUserFollowType;
import com.valrabex.bt.observer.follow.FollowEvent;

import java.io.Serializable;

public class UserInfo implements ComUserFollowType, FollowEvent, Serializable {

    private static final long serialVersionUID = 1L;

    private int is_set_password; //是否设置密码（0=未设置  1=设置过）
    private int is_set_phone; //是否绑定手机（0=未绑定，1=绑定）

    private String user_id = "";
    private String nickname = "";
    private String avatar = ""; // 头像
    private String user_sign = ""; // 个性签名
    private String user_cover = ""; // 封面
    private String credits = ""; // 积分
    private String attentions = "";
    private String fans = ""; // 粉丝数
    private String attention_type = ""; // 1已关注 3互相关注
    private String badge_url = ""; // 用户勋章
    private String post_like = ""; // 喜欢的帖子个数
    private String post_rec = ""; // 推荐的帖子个数
    private String badges = ""; // 徽章
    /**
     * istow has no initializer, so getIstow returns null until setIstow is called.
     */
    private String istow;

    private String article_topic_count = "";
    private String last_article_topic_pic = "";
    private String article_like = "";

    /**
     * Parses post_like and article_like each through NumberUtils.parseInt with 0 as the second
     * argument and returns the sum as a string; for example "12" and "3" give "15". The int
     * addition wraps if the two counts together exceed Integer.MAX_VALUE.
     */
    public String getArticleAndPostLikeCount() {
        return String.valueOf(NumberUtils.parseInt(post_like, 0) + NumberUtils.parseInt(article_like, 0));
    }

    public String getArticle_like() {
        return article_like;
    }

    public String getArticle_topic_count() {
        return article_topic_count;
    }

    public String getAttention_type() {
        return attention_type;
    }

    public String getAttentions() {
        return attentions;
    }

    /**
     * Follow-event hooks: the follow type is read and written through attention_type, so a
     * setAttrFollowType call also changes what isAttention and isBothAttention return.
     */
    @Override
    public String getAttrFollowType() {
        return getAttention_type();
    }

    @Override
    public String getAttrUserId() {
        return getUser_id();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBadge_url() {
        return badge_url;
    }

    public String getBadges() {
        return badges;
    }

    public String getCredits() {
        return credits;
    }

    public String getFans() {
        return fans;
    }

    public int getIs_set_password() {
        return is_set_password;
    }

    public int getIs_set_phone() {
        return is_set_phone;
    }

    public String getIstow() {
        return istow;
    }

    public String getLast_article_topic_pic() {
        return last_article_topic_pic;
    }

    private int localArticleDraftCount;

    // 本地文章草稿箱文章篇数和封面
    public int getLocalArticleDraftCount() {
        return localArticleDraftCount;
    }

    /**
     * Starts as "" and its setter routes through nullToEmpty, while localArticleDraftCount
     * defaults to 0 and is stored as given.
     */
    private String localArticleDraftCoverPath = "";

    public String getLocalArticleDraftCoverPath() {
        return localArticleDraftCoverPath;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPost_like() {
        return post_like;
    }

    public String getPost_rec() {
        return post_rec;
    }

    public String getUser_cover() {
        return user_cover;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_sign() {
        return user_sign;
    }

    /**
     * True only for the exact value 1, so 0 or any other int such as 2 or -1 counts as not bound;
     * hasSetPassword follows the same rule for is_set_password.
     */
    public boolean hasBindPhone() {
        return is_set_phone == 1;
    }

    public boolean hasSetPassword() {
        return is_set_password == 1;
    }

    /**
     * True for attention_type "1" or "3", so a one-way follow and a mutual follow both count; the
     * initial "" returns false.
     */
    public boolean isAttention() {
        return "1".equals(attention_type) || "3".equals(attention_type);
    }

    /**
     * attentionTemp is independent of attention_type: neither isAttention nor the follow hooks
     * touch it, and it changes only through setAttentionTemp.
     */
    private boolean attentionTemp;

    public boolean isAttentionTemp() {
        return attentionTemp;
    }

    /**
     * Only "3" matches here, so an attention_type of "1" makes isAttention true but
     * isBothAttention false.
     */
    public boolean isBothAttention() {
        return "3".equals(attention_type);
    }

    /**
     * article_like alone is stored without nullToEmpty, so a null passed here is what
     * getArticle_like returns and what getArticleAndPostLikeCount hands to parseInt.
     */
    public void setArticle_like(String article_like) {
        this.article_like = article_like;
    }

    public void setArticle_topic_count(String article_topic_count) {
        this.article_topic_count = StringUtils.nullToEmpty(article_topic_count);
    }

    public void setAttentionTemp(boolean attentionTemp) {
        this.attentionTemp = attentionTemp;
    }

    public void setAttention_type(String attention_type) {
        this.attention_type = StringUtils.nullToEmpty(attention_type);
    }

    public void setAttentions(String attentions) {
        this.attentions = StringUtils.nullToEmpty(attentions);
    }

    @Override
    public void setAttrFollowType(String followType) {
        setAttention_type(followType);
    }

    public void setAvatar(String avatar) {
        this.avatar = StringUtils.nullToEmpty(avatar);
    }

    public void setBadge_url(String badge_url) {
        this.badge_url = StringUtils.nullToEmpty(badge_url);
    }

    public void setBadges(String badges) {
        this.badges = StringUtils.nullToEmpty(badges);
    }

    public void setCredits(String credits) {
        this.credits = StringUtils.nullToEmpty(credits);
    }

    public void setFans(String fans) {
        this.fans = StringUtils.nullToEmpty(fans);
    }

    /**
     * Stored as given with no range check; hasSetPassword and hasBindPhone treat only 1 as set.
     */
    public void setIs_set_password(int is_set_password) {
        this.is_set_password = is_set_password;
    }

    public void setIs_set_phone(int is_set_phone) {
        this.is_set_phone = is_set_phone;
    }

    public void setIstow(String istow) {
        this.istow = StringUtils.nullToEmpty(istow);
    }

    public void setLast_article_topic_pic(String last_article_topic_pic) {
        this.last_article_topic_pic = StringUtils.nullToEmpty(last_article_topic_pic);
    }

    public void setLocalArticleDraftCount(int localArticleDraftCount) {
        this.localArticleDraftCount = localArticleDraftCount;
    }

    public void setLocalArticleDraftCoverPath(String localArticleDraftCoverPath) {
        this.localArticleDraftCoverPath = StringUtils.nullToEmpty(localArticleDraftCoverPath);
    }

    public void setNickname(String nickname) {
        this.nickname = StringUtils.nullToEmpty(nickname);
    }

    public void setPost_like(String post_like) {
        this.post_like = StringUtils.nullToEmpty(post_like);
    }

    public void setPost_rec(String post_rec) {
        this.post_rec = StringUtils.nullToEmpty(post_rec);
    }

    public void setUser_cover(String user_cover) {
        this.user_cover = StringUtils.nullToEmpty(user_cover);
    }

    public void setUser_id(String user_id) {
        this.user_id = StringUtils.nullToEmpty(user_id);
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = StringUtils.nullToEmpty(user_sign);
    }

}
