/*
 * Builds one display row for an activity's description from a TopicArticleActsDetail: cover
 * picture, title, body text, initiating user and view count, plus a flag for showing a see-detail
 * link. The constructor fills the fields through the setters, so the string fields end up empty
 * rather than null. With a null detail, only the flag is set and the initiator stays null.
 */
package com.valrabex.bt.bean.topic.actsdetail;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.topic.TopicArticleActsDetail;

public class TopicArticleActsDescItem {

    private String cover = "";
    private String title = "";
    private String desc = "";
    private CUser initiator;
    private String views = "";
    private boolean showSeeDetail;

    public TopicArticleActsDescItem(TopicArticleActsDetail actsDetail, boolean showSeeDetail) {
        if (actsDetail != null) {
            setCover(actsDetail.getPic());
            setTitle(actsDetail.getTitle());
            setDesc(actsDetail.getContent());
            setInitiator(actsDetail.getUser());
            setViews(actsDetail.getViews());
        }
        setShowSeeDetail(showSeeDetail);
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the initiator's nickname, or an empty string when no initiator is set, so callers
     * need no null check on the user. The nickname itself is passed through exactly as CUser
     * returns it.
     */
    public String getInitalName() {
        return initiator == null ? "" : initiator.getNickname();
    }

    public CUser getInitiator() {
        return initiator;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public boolean isShowSeeDetail() {
        return showSeeDetail;
    }

    public void setCover(String cover) {
        this.cover = StringUtils.nullToEmpty(cover);
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setInitiator(CUser initiator) {
        this.initiator = initiator;
    }

    public void setShowSeeDetail(boolean showSeeDetail) {
        this.showSeeDetail = showSeeDetail;
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setViews(String views) {
        this.views = StringUtils.nullToEmpty(views);
    }

}
