package com.valrabex.bt.message.group;

import com.valrabex.bt.bean.community.GroupMsgPkg;

/**
 * Told by GroupMsgManager when fresh group message counts arrive.
 */
public interface GroupMsgListener {

    void onGroupMsg(GroupMsgPkg groupMsgPkg);
}
