package com.valrabex.bt.message.group;

import com.valrabex.bt.bean.community.GroupMsgPkg;
import com.valrabex.bt.message.UnreadCountManager;

/**
 * Loads the logged-in user's unread counts of the followed users' new posts and articles
 * (users/message/unreadPag) for the older main screen's community badge.
 */
public class GroupMsgManager extends UnreadCountManager<GroupMsgListener, GroupMsgPkg> {

    private static GroupMsgManager instance;

    private GroupMsgManager() {
        super("users/message/unreadPag", GroupMsgPkg.class);
    }

    public static synchronized GroupMsgManager getInstance() {
        if (instance == null) {
            instance = new GroupMsgManager();
        }
        return instance;
    }

    public void start() {
        load();
    }

    @Override
    protected void tell(GroupMsgListener listener, GroupMsgPkg result) {
        listener.onGroupMsg(result);
    }
}
