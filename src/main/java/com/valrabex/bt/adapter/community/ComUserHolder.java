/*
 * Row holder for a list of community users that shows the avatar, nickname and follow-status icon
 * of the item at this holder's position. Taps on the row and on the follow icon both go to the
 * adapter's dispatchItemClick with the position and the tapped view, so the receiver tells a row
 * tap from a follow tap by the view id. Data is read from the adapter at bind time, not stored in
 * the holder.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.ComUser;
import com.valrabex.bt.util.ColorImageUtil;

final class ComUserHolder extends ItemViewHolder implements View.OnClickListener {

    final ComUserAdapter adapter;
    private AsyncImageView avatarView;
    private TextView nicknameView;
    private ImageView followView;

    ComUserHolder(ComUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.com_user_item;
    }

    @Override
    public void initViews(View view) {
        // Only the row and the follow icon get this listener; the avatar and nickname set none of
        // their own.
        view.setOnClickListener(this);
        avatarView = (AsyncImageView) view.findViewById(ViewIds.avatar);
        avatarView.setCircle(true);
        avatarView.setDefaultImageUri("resource://" + DrawableIds.default_avatar);
        nicknameView = (TextView) view.findViewById(ViewIds.nickname);
        followView = (ImageView) view.findViewById(ViewIds.follow);
        followView.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        ComUser item = adapter.getItem(position);
        avatarView.loadImage(item.getAvatar());
        nicknameView.setText(item.getNickname());
        // The icon image is chosen from the user's attention type.
        ColorImageUtil.setStatusIcon(item.getAttention_type(), followView);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.dispatchItemClick(position, v);
    }
}
