/*
 * Holds one related topic: its ids, title, picture and time strings, plus an isChecked flag. It
 * does not implement BaseProductType, so it reports no list type of its own.
 */
package com.valrabex.BanTang.bean.product.Info;

import com.rentalor.util.StringUtil;

import java.io.Serializable;

/**
 * 专题详情相关专题数据 Bean
 */
public class Topic implements Serializable {

    /**
     * All strings start empty. Every setter except setId passes its argument through
     * StringUtil.orEmpty, while setId stores the argument as given, so id can become null.
     */
    private String id = "";
    private String object_id = "";
    private String type_id = "";
    private String title = "";
    private String pic = "";
    private String create_time = "";
    private String dateline = "";
    private String datestr = "";
    /**
     * isChecked starts false and is changed only by setIsChecked, which stores the boolean
     * directly.
     */
    private boolean isChecked;

    public String getCreate_time() {
        return create_time;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDatestr() {
        return datestr;
    }

    public String getId() {
        return id;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCreate_time(String create_time) {
        this.create_time = StringUtil.orEmpty(create_time);
    }

    public void setDateline(String dateline) {
        this.dateline = StringUtil.orEmpty(dateline);
    }

    public void setDatestr(String datestr) {
        this.datestr = StringUtil.orEmpty(datestr);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setObject_id(String object_id) {
        this.object_id = StringUtil.orEmpty(object_id);
    }

    public void setPic(String pic) {
        this.pic = StringUtil.orEmpty(pic);
    }

    public void setTitle(String title) {
        this.title = StringUtil.orEmpty(title);
    }

    public void setType_id(String type_id) {
        this.type_id = StringUtil.orEmpty(type_id);
    }
}
