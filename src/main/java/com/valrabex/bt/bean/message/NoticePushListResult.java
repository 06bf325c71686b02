/*
 * Wraps one page of NoticePushMsg entries under list, which stays null until set; the class
 * serializes with a fixed version id of 1.
 */
package com.valrabex.bt.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * A page of push notices (users/notice/pushList).
 */
public class NoticePushListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NoticePushMsg> list;

    public List<NoticePushMsg> getList() {
        return list;
    }

    public void setList(List<NoticePushMsg> list) {
        this.list = list;
    }
}
