package com.valrabex.bt.observer.follow;

import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;

/**
 * Told by UnreadMessageManager when fresh unread counts arrive.
 */
public interface UnreadMessageListener {

    void onUnreadPag(UnreadPagMsgResult result);

    void onUnreadNotice(UnreadNoticeMsgResult result);
}
