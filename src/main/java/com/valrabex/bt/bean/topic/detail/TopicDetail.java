/*
 * Extends Topic with the fields of a single post's detail: share link and picture, article text,
 * linked activity, edit flag, activity-application URL, review-failure reason, related posts and
 * recommended products. The raw content_list string is not stored. Instead, setContent_list parses
 * it with ArticleEditorUtil into localArticleStruct, the structured article that
 * getLocalArticleStruct returns. The helper getters over relation_activity return empty strings or
 * false when no activity is linked.
 */
package com.valrabex.bt.bean.topic.detail;

import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicArticleActs;
import com.valrabex.bt.util.ArticleEditorUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Topic Detail
 */
public class TopicDetail extends Topic implements Serializable {

    private static final long serialVersionUID = 1L;

    private String share_url = "";
    private String share_pic = "";          //分享的图片链接地址
    private String article_content = "";   //帖子内容
    private TopicArticleActs relation_activity;
    private int is_edit;                    //帖子是否可编辑
    private String apply_activity_url = ""; //填写帖子活动的 URL
    private String msg_reason = "";         //审核失败原因

    private List<PostDetail> post_list;           //相关推荐
    private List<TopicDetailProduct> product_list; //推荐商品
    private List<ArticleContentType> localArticleStruct; //帖子结构体，解析自 Topic content_list

    @Override
    public TopicDetail clone() {
        // Any exception from the superclass clone is caught. The stack trace is printed only when
        // LogUtils.isDebug() is true, and the method then returns null, so callers must handle a
        // null result.
        TopicDetail clone = null;
        try {
            clone = (TopicDetail) super.clone();
        } catch (Exception e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        }
        return clone;
    }

    public String getApply_activity_url() {
        return apply_activity_url;
    }

    /**
     * Returns an empty string rather than null when no activity is linked; the same holds for
     * getArticleActsTitle.
     */
    public String getArticleActsId() {
        return relation_activity == null ? "" : relation_activity.getId();
    }

    public String getArticleActsTitle() {
        return relation_activity == null ? "" : relation_activity.getTitle();
    }

    public String getArticle_content() {
        return article_content;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public List<ArticleContentType> getLocalArticleStruct() {
        return localArticleStruct;
    }

    public String getMsg_reason() {
        return msg_reason;
    }

    public List<PostDetail> getPost_list() {
        return post_list;
    }

    public List<TopicDetailProduct> getProduct_list() {
        return product_list;
    }

    public TopicArticleActs getRelation_activity() {
        return relation_activity;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * True only when an activity is linked and its hasId reports an id; a linked activity without
     * an id counts as none.
     */
    public boolean hasArticleActs() {
        return relation_activity == null ? false : relation_activity.hasId();
    }

    /**
     * is_edit is an int flag, and only the value 1 means editable, so 0, 2 or any other value
     * reads as false.
     */
    public boolean isEditable() {
        return is_edit == 1;
    }

    public void setApply_activity_url(String apply_activity_url) {
        this.apply_activity_url = StringUtils.nullToEmpty(apply_activity_url);
    }

    /**
     * Unlike the other string setters, this one stores null as given, so getArticle_content can
     * return null.
     */
    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    /**
     * Null or empty input sets localArticleStruct to null rather than to an empty list. Any other
     * input is parsed by ArticleEditorUtil.parseContentList with its flag set to true, and the
     * result replaces any earlier structure.
     */
    public void setContent_list(String content_list) {
        if (StringUtils.isEmpty(content_list)) {
            localArticleStruct = null;
        } else {
            localArticleStruct = ArticleEditorUtil.parseContentList(content_list, true);
        }
    }

    public void setIs_edit(int is_edit) {
        this.is_edit = is_edit;
    }

    public void setMsg_reason(String msg_reason) {
        this.msg_reason = StringUtils.nullToEmpty(msg_reason);
    }

    public void setPost_list(List<PostDetail> post_list) {
        this.post_list = post_list;
    }

    public void setProduct_list(List<TopicDetailProduct> product_list) {
        this.product_list = product_list;
    }

    public void setRelation_activity(TopicArticleActs topicArticleActs) {
        this.relation_activity = topicArticleActs;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = StringUtils.nullToEmpty(share_pic);
    }

    public void setShare_url(String share_url) {
        this.share_url = StringUtils.nullToEmpty(share_url);
    }

}
