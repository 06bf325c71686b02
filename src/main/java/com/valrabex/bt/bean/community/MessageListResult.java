/*
 * Wraps one page of Message entries from the older message list; list stays null until set, and
 * the class serializes with a fixed version id of 1.
 */
package com.valrabex.bt.bean.community;

import com.valrabex.bt.bean.pesonal.Message;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the older message list (users/message/list).
 */
public class MessageListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }
}
