package com.valrabex.BanTang.bean.topic;

/**
 * <p>
 * 专题Item类型接口定义类
 */
public interface TopicItemType {
    /**
     * Each item kind needs its own value, so keep these three distinct.
     */
    int TOPIC_BANNER_TYPE = 0;   //专题广告类型
    int TOPIC_NORMAL_TYPE = 1;   // 普通专题
    int TOPIC_SMALL_BANNER_TYPE = 2;   // 小专题广告
    int getItemType();
}
