/*
 * Lists InviteFriend entries, one holder per row built from invite_friend_search_item. The holder
 * finds its views once in initConvertView and refills them for its current position in
 * invalidateConvertView. The whole row and the follow icon both call
 * callbackOnItemViewClickListener with the same position, so the listener tells them apart by the
 * view it receives.
 */
package com.valrabex.BanTang.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.util.ColorImageUtil;

/**
 * Rows of users to invite or follow (recommended friends, search results): avatar, name and the
 * follow state. Taps on the row and on the follow state go to the item view click listener.
 */
public class SearchAdapter extends BaseListAdapter<InviteFriend> {

    /**
     * Empties the list through the base class's clearData and gives callers a public way to reset
     * the results.
     */
    public void clear() {
        clearData();
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new Holder();
    }

    private final class Holder extends ExViewHolder implements View.OnClickListener {
        private AsyncImageView avatarView;
        private TextView nameView;
        private ImageView followView;

        @Override
        public int getConvertViewLayoutId() {
            return R.layout.invite_friend_search_item;
        }

        @Override
        public void initConvertView(View convertView) {
            // The row's listener is set once here and stays valid on reuse, because onClick reads
            // the holder's current position.
            convertView.setOnClickListener(this);
            avatarView = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
            nameView = (TextView) convertView.findViewById(R.id.tvName);
            followView = (ImageView) convertView.findViewById(R.id.vFollowState);
            followView.setOnClickListener(this);
        }

        @Override
        public void invalidateConvertView() {
            InviteFriend friend = getItem(position);
            avatarView.loadImage(friend.getAvatar());
            nameView.setText(friend.getNickname());
            // ColorImageUtil picks the icon from the friend's attention_type, so a change in
            // follow state shows once the row is bound again.
            ColorImageUtil.setStatusIcon(friend.getAttention_type(), followView);
        }

        @Override
        public void onClick(View v) {
            callbackOnItemViewClickListener(position, v);
        }
    }
}
