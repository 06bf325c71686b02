/*
 * Large banner entry in the topic list. It extends TopicInfo but keeps its own title and type
 * fields, overrides their getters and setters, and reports TOPIC_BANNER_TYPE (0) as its item type.
 */
package com.valrabex.BanTang.bean.topic;

import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.bean.common.ActivityLaunchType;

/**
 * <p>
 * TOPIC 大Banner Bean类
 */
public class TopicBanner extends TopicInfo implements ActivityLaunchType, TopicItemType {

    private int index;
    /**
     * These hide TopicInfo's private fields of the same names. Because the accessors are
     * overridden, TopicInfo's own title and type stay empty, so the inherited toString prints an
     * empty title.
     */
    private String title = "";
    private String type = "";
    private String photo = "";
    private String extend = "";

    public String getExtend() {
        return extend;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getItemType() {
        return TopicItemType.TOPIC_BANNER_TYPE;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setExtend(String extend) {
        this.extend = StringUtil.nullToEmpty(extend);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPhoto(String photo) {
        this.photo = StringUtil.nullToEmpty(photo);
    }

    @Override
    public void setTitle(String title) {
        this.title = StringUtil.nullToEmpty(title);
    }

    @Override
    public void setType(String type) {
        this.type = StringUtil.nullToEmpty(type);
    }
}
