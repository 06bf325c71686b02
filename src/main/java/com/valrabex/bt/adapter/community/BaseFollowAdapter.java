/*
 * Base list adapter for items that carry a follow state. When a follow event arrives, the first
 * item whose target user id equals the event's user id takes the event's follow type, and the list
 * is redrawn only if such an item was found.
 */
package com.valrabex.bt.adapter.community;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.observer.follow.FollowEvent;

import java.util.List;

public abstract class BaseFollowAdapter<T extends FollowEvent> extends BaseListAdapter<T> {

    public void updateFollowState(FollowEvent followEvent) {
        if (followEvent == null || CollectionUtils.isEmpty(getData())) {
            return;
        }
        boolean hasUpdate = false;
        List<T> list = getData();
        T t;
        for (int i = 0; i < list.size(); i++) {
            t = list.get(i);
            // The break stops at the first match, so a later entry for the same user keeps its old
            // follow type.
            if (followEvent.getAttrUserId().equals(t.getAttrUserId())) {
                t.setAttrFollowType(followEvent.getAttrFollowType());
                hasUpdate = true;
                break;
            }
        }
        // No match, a null event or an empty list leaves the view untouched.
        if (hasUpdate) {
            notifyDataSetChanged();
        }
    }

    /**
     * Same as updateFollowState; both names lead to the one update.
     */
    public void updateFollowStatus(FollowEvent followEvent) {
        updateFollowState(followEvent);
    }
}
