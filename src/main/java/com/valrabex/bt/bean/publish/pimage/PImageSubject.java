package com.valrabex.bt.bean.publish.pimage;

import java.io.Serializable;
import java.util.List;

/**
 * 晒单主题: a subject a photo post can be filed under, with its sub-subjects.
 */
public class PImageSubject implements Serializable {

    private String name = "";
    private List<PImageSubject> subclass;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PImageSubject> getSubclass() {
        return subclass;
    }

    public void setSubclass(List<PImageSubject> subclass) {
        this.subclass = subclass;
    }
}
