/*
 * Expandable adapter that groups invite-friend entries into packages. Group rows use
 * InviteFriendPkgHolder and child rows use InviteFriendHolder, both reading their data from this
 * adapter by position. updateFollowState applies a follow event to the matching children and
 * redraws only if something changed.
 */
package com.valrabex.bt.adapter.community;

import android.app.Activity;

import com.rentalor.adapter.ChildViewHolder;
import com.rentalor.adapter.ExpandableAdapter;
import com.rentalor.adapter.GroupViewHolder;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.observer.follow.FollowEvent;

import java.util.List;

public class InviteFriendAdapter extends ExpandableAdapter<InviteFriendPkg, InviteFriend> {

    /**
     * The activity argument is not kept.
     */
    public InviteFriendAdapter(Activity activity) {

    }

    @Override
    protected ChildViewHolder createChildViewHolder(int groupPosition, int childPosition, boolean isLastChild) {
        return new InviteFriendHolder(this);
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(int groupPosition, boolean isExpanded) {
        return new InviteFriendPkgHolder(this);
    }

    public void updateFollowState(FollowEvent followEvent) {
        if (followEvent == null) {
            return;
        }
        List<InviteFriendPkg> list = getData();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        boolean hasUpdate = false;
        InviteFriendPkg groupItem = null;
        InviteFriend child = null;
        for (int i = 0; i < list.size(); i++) {
            groupItem = list.get(i);
            // The break below leaves only this inner loop, so each group updates at most its first
            // matching child, and the later groups are still searched.
            for (int j = 0; j < groupItem.size(); j++) {
                child = groupItem.get(j);
                if (followEvent.getAttrUserId().equals(child.getUser_id())) {
                    child.setAttention_type(followEvent.getAttrFollowType());
                    hasUpdate = true;
                    break;
                }
            }
        }
        // The list is redrawn once, after all groups are scanned, and only if a child was changed.
        if (hasUpdate) {
            notifyDataSetChanged();
        }
    }
}
