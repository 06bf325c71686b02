package com.valrabex.bt.bean.message.board;

import java.io.Serializable;

/**
 * Answer of users/board/add: the id of the new message.
 */
public class BoardMsgPublishResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int last_id;

    public int getLast_id() {
        return last_id;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }
}
