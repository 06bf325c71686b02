/*
 * Carries the unread notice total. getTotalUnreadMsgCount returns the same field as getTotal,
 * which is 0 until set.
 */
package com.valrabex.bt.bean.message;

import java.io.Serializable;

/**
 * Unread notice count of the message centre (users/notice/unread).
 */
public class UnreadNoticeMsgResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalUnreadMsgCount() {
        return total;
    }
}
