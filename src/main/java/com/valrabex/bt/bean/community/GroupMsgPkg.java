package com.valrabex.bt.bean.community;

import com.valrabex.bt.bean.message.UnreadPagMsgResult;

/**
 * The group messages package of the older community tab: the unread counts the community page
 * hands to its square page (the current app names it UnreadPagMsgResult).
 */
public class GroupMsgPkg extends UnreadPagMsgResult {
}
