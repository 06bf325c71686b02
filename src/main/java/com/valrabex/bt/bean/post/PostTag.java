package com.valrabex.bt.bean.post;

import java.io.Serializable;

/**
 * A tag of a post: its id and its name.
 */
public class PostTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";

    private String name = "";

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
}
