/*
 * Wraps one page of BoardMsg entries under list, which stays null until set; the class serializes
 * with a fixed version id of 1.
 */
package com.valrabex.bt.bean.message.board;

import java.io.Serializable;
import java.util.List;

/**
 * A page of board messages (users/board/list).
 */
public class BoardMsgListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<BoardMsg> list;

    public List<BoardMsg> getList() {
        return list;
    }

    public void setList(List<BoardMsg> list) {
        this.list = list;
    }
}
