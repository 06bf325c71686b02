/*
 * Carries the data shown after an article is published: a list of activities and a list of
 * articles held as Topic objects.
 */
package com.valrabex.bt.bean.publish.article;

import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicArticleActs;

import java.io.Serializable;
import java.util.List;

/**
 * desc: 文章发布成功提醒
 *
 */
public class ArticleSuccessRemind implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Both lists have no initializer and stay null until they are set, and the setters keep the
     * given references.
     */
    private List<TopicArticleActs> activity_list;
    private List<Topic> article_list;

    public List<TopicArticleActs> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<TopicArticleActs> activity_list) {
        this.activity_list = activity_list;
    }

    public List<Topic> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<Topic> article_list) {
        this.article_list = article_list;
    }
}
