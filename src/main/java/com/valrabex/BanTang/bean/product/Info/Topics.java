/*
 * Wraps a list of InfoTopic, the type imported from the bt package rather than the same-package
 * Topic, as one RELATIVE_TOPIC_TYPE item. The list is null until setTopics stores the caller's
 * reference.
 */
package com.valrabex.BanTang.bean.product.Info;

import com.valrabex.bt.bean.product.Info.InfoTopic;

import java.io.Serializable;
import java.util.List;

/**
 * 专题详情相关专题列表数据 Bean
 *
 */
public class Topics implements BaseProductType, Serializable {

    List<InfoTopic> topics;

    public List<InfoTopic> getTopics() {
        return topics;
    }

    @Override
    public int getType() {
        return RELATIVE_TOPIC_TYPE;
    }

    public void setTopics(List<InfoTopic> topics) {
        this.topics = topics;
    }
}
