/*
 * Wraps one page of ComUser entries under list; the list stays null until set, so callers check it
 * before iterating.
 */
package com.valrabex.bt.bean.community;

import java.io.Serializable;
import java.util.List;

/**
 * A page of community users.
 */
public class ComUserListJsonResult implements Serializable {

    private List<ComUser> list;

    public List<ComUser> getList() {
        return list;
    }

    public void setList(List<ComUser> list) {
        this.list = list;
    }
}
