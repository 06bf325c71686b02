package com.valrabex.bt.bean.community.group.square;

import java.io.Serializable;

/**
 * One cell of the square's tag banner: a picture with a title and a subtitle under it.
 */
public class SquareItemOptTagBanner implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String sub_title;
    private String photo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
