package com.valrabex.bt.bean.topic;

/**
 * The current app's name for com.valrabex.BanTang.bean.topic.TopicInfoSpecialEvent, which holds the fields.
 */
public class TopicInfoSpecialEvent extends com.valrabex.BanTang.bean.topic.TopicInfoSpecialEvent {

    private static final long serialVersionUID = 1L;
}
