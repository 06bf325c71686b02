package com.valrabex.bt.observer.follow;

import com.valrabex.bt.bean.community.group.GroupInfo;

/**
 * Told when the user joins or leaves a group (the group with its new state).
 */
public interface GroupListener {

    void onGroupChanged(GroupInfo groupInfo);
}
