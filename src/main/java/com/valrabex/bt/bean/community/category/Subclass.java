/*
 * Holds a sub-category's id, name and picture, each starting as "", plus localIsChecked, a flag
 * that is set on the device and read back through isLocalIsChecked.
 */
package com.valrabex.bt.bean.community.category;

import java.io.Serializable;

/**
 * 子分类 of a post category; localIsChecked is the selection of the chip strip, never sent.
 */
public class Subclass implements Serializable {

    private String id = "";
    private String name = "";
    private String pic = "";
    /**
     * Defaults to false, so each freshly read sub-category starts unselected until
     * setLocalIsChecked marks it.
     */
    private boolean localIsChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isLocalIsChecked() {
        return localIsChecked;
    }

    public void setLocalIsChecked(boolean localIsChecked) {
        this.localIsChecked = localIsChecked;
    }
}
