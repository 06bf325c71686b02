/*
 * Child row in the invite-friend list showing a friend's avatar, nickname and an action icon. The
 * icon depends on the parent group's type: type 1 shows the invite drawable, type 2 shows the
 * friend's follow status, and any other type clears the icon's background. Taps on the avatar,
 * nickname and icon all go to the adapter's dispatchChildClick with the group and child positions
 * and the tapped view.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseChildViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.util.ColorImageUtil;

final class InviteFriendHolder extends BaseChildViewHolder implements View.OnClickListener {

    final InviteFriendAdapter adapter;
    private AsyncImageView avatarView;
    private TextView nicknameView;
    private ImageView followView;

    InviteFriendHolder(InviteFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.invite_friend_child;
    }

    @Override
    public void initViews(View view) {
        avatarView = (AsyncImageView) view.findViewById(ViewIds.avatar);
        avatarView.setCircle(true);
        // The avatar is drawn as a bordered circle.
        avatarView.setBorder(true);
        avatarView.setOnClickListener(this);
        nicknameView = (TextView) view.findViewById(ViewIds.nickname);
        nicknameView.setOnClickListener(this);
        followView = (ImageView) view.findViewById(ViewIds.follow);
        followView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        InviteFriendPkg pkg = adapter.getGroupData(groupPosition);
        InviteFriend data = adapter.getChild(groupPosition, childPosition);
        // An empty avatar URL loads nothing and shows the empty_avatar drawable, while a set URL
        // falls back to default_avatar only if loading fails.
        if (StringUtils.isEmpty(data.getAvatar())) {
            avatarView.loadImageWithDefault(null, DrawableIds.empty_avatar);
        } else {
            avatarView.loadImageWithDefault(data.getAvatar(), DrawableIds.default_avatar);
        }
        nicknameView.setText(data.getNickname());
        // The group's type, not the child's, decides which action icon is shown.
        if (pkg.getType() == 1) {
            followView.setImageResource(DrawableIds.invite_friend);
        } else if (pkg.getType() == 2) {
            ColorImageUtil.setStatusIcon(data.getAttention_type(), followView);
        } else {
            EditTextUtils.setBackgroundDrawable(followView, null);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.dispatchChildClick(groupPosition, childPosition, v);
    }
}
