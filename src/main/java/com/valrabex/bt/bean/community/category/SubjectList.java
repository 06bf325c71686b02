package com.valrabex.bt.bean.community.category;

import com.valrabex.bt.bean.post.PostBaseType;

import java.io.Serializable;

/**
 * 专题 shown among the posts of a category: a picture that opens the subject; datetime (seconds)
 * places it among the posts by publish time.
 */
public class SubjectList implements PostBaseType, Serializable {

    private String id = "";
    private String pic = "";
    private String datetime = "";

    @Override
    public int getType() {
        return SUBJECT_TYPE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
