/*
 * Shows one user from UserAdapter as a round avatar, a nickname and a follow button whose icon
 * follows the user's attention type. Views are found and listeners set once in initConvertView.
 * bindConvertView refills them for the holder's current position, and every listener reports that
 * position back to the adapter.
 */
package com.valrabex.bt.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.util.ColorImageUtil;

final class UserViewHolder extends ExViewHolder {

    final   UserAdapter owner;

    private AsyncImageView avatar;

    private TextView nickname;

    private ImageView attentionButton;


    UserViewHolder(UserAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.item_user;
    }

    @Override
    public void initConvertView(View view) {
        view.setOnClickListener(new UserCardClickListener(this));

        avatar = (AsyncImageView) view.findViewById(ViewIds.aiv_avatar);
        avatar.setCircle(true);
        avatar.setDefaultImageUri("resource://" + DrawableIds.ic_avatar_default);

        nickname = (TextView) view.findViewById(ViewIds.tv_nickname);

        attentionButton = (ImageView) view.findViewById(ViewIds.iv_attention);
        // The lists tell a follow tap by ViewIds.followButton.
        attentionButton.setId(ViewIds.followButton);
        attentionButton.setOnClickListener(new AttentionClickListener(this));

        view.setOnClickListener(new UserRowClickListener(this));
    }

    @Override
    public void bindConvertView() {
        CUser user = owner.getItem(position);
        avatar.loadImage(user.getAvatar());
        nickname.setText(user.getNickname());
        // The button's icon is picked from the user's attention type on every bind, so recycled
        // rows show the right state.
        ColorImageUtil.setStatusIcon(user.getAttention_type(), attentionButton);
    }

}
