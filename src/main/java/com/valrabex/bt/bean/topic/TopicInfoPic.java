package com.valrabex.bt.bean.topic;

/**
 * The current app's name for com.valrabex.BanTang.bean.topic.TopicInfoPic, which holds the fields.
 */
public class TopicInfoPic extends com.valrabex.BanTang.bean.topic.TopicInfoPic {

    private static final long serialVersionUID = 1L;
}
