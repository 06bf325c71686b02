/*
 * Extends Topic with string fields for an object id, a type id, a creation time and date text,
 * plus a checked flag that starts false. Setters pass their values through StringUtils.filterNull
 * before storing them, and every string field starts empty.
 */
package com.valrabex.bt.bean.product.Info;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.Topic;

import java.io.Serializable;

public class InfoTopic extends Topic implements Serializable {

    private String object_id = "";
    private String type_id = "";
    private String create_time = "";
    private String datestr = "";

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = StringUtils.filterNull(create_time);
    }

    /**
     * Overrides Topic's date accessors to read and write this class's own datestr field, so code
     * holding a Topic reference sees this value.
     */
    @Override
    public String getDatestr() {
        return datestr;
    }

    @Override
    public void setDatestr(String datestr) {
        this.datestr = StringUtils.filterNull(datestr);
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String value) {
        object_id = StringUtils.filterNull(value);
    }

    @Override
    public String getType_id() {
        return type_id;
    }

    @Override
    public void setType_id(String type_id) {
        this.type_id = StringUtils.filterNull(type_id);
    }
}
