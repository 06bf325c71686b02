/*
 * Pairs an operation result with a topic list result, so both parts of the community home page can
 * be passed around as one object.
 */
package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.topic.TopicListResult;

/**
 * 联合社区首页数据, 运营区+文章列表区
 */
public class CommunityTopicPageUnionResult {

    private CommunityTopicPageOpResult opResult;

    private TopicListResult topicListResult;

    /**
     * Either argument may be null; the constructor keeps both references without checks or copies,
     * and the setters can replace them later.
     */
    public CommunityTopicPageUnionResult(CommunityTopicPageOpResult opResult, TopicListResult topicListResult) {
        this.opResult = opResult;
        this.topicListResult = topicListResult;
    }

    public CommunityTopicPageOpResult getOpResult() {
        return opResult;
    }

    public TopicListResult getTopicListResult() {
        return topicListResult;
    }

    public void setOpResult(CommunityTopicPageOpResult opResult) {
        this.opResult = opResult;
    }

    public void setTopicListResult(TopicListResult topicListResult) {
        this.topicListResult = topicListResult;
    }
}
