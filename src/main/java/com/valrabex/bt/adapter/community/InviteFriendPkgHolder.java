/*
 * Group header in the invite-friend list. The title comes from the group's type: type 1 uses the
 * invite format and type 2 the follow format, each filled with the same label string, and any
 * other type clears the title.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseGroupViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

final class InviteFriendPkgHolder extends BaseGroupViewHolder {

    final InviteFriendAdapter adapter;
    private TextView titleView;
    private String label;

    InviteFriendPkgHolder(InviteFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.invite_friend_group;
    }

    @Override
    public void initViews(View view) {
        titleView = (TextView) view.findViewById(ViewIds.group_title);
        // The label is read once when the views are created and is reused on every bind.
        label = titleView.getContext().getString(StringRes.invite_label);
    }

    @Override
    public void bindView(boolean isExpanded) {
        InviteFriendPkg pkg = adapter.getGroupData(groupPosition);
        if (pkg.getType() == 1) {
            titleView.setText(titleView.getContext().getString(StringRes.invite_group_invite, label));
        } else if (pkg.getType() == 2) {
            titleView.setText(titleView.getContext().getString(StringRes.invite_group_follow, label));
        } else {
            // Clearing the text keeps a reused header from showing the previous group's title.
            titleView.setText("");
        }
    }
}
