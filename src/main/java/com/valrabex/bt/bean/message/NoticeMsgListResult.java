package com.valrabex.bt.bean.message;

import com.valrabex.bt.bean.message.board.NoticeBoardMsg;

import java.io.Serializable;
import java.util.List;

/**
 * A page of notices (users/notice/list); message holds the latest board message when asked for.
 */
public class NoticeMsgListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NoticeMsg> list;
    private List<NoticeBoardMsg> message;

    public List<NoticeMsg> getList() {
        return list;
    }

    public void setList(List<NoticeMsg> list) {
        this.list = list;
    }

    public List<NoticeBoardMsg> getMessage() {
        return message;
    }

    public void setMessage(List<NoticeBoardMsg> message) {
        this.message = message;
    }
}
