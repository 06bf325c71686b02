/*
 * Renders a board entry posted by the current user with the self layout, filling avatar, content
 * and date from the adapter's item at this holder's position. Unlike the other-user holder it
 * never changes the date's visibility. The adapter gives self messages their own view type, so a
 * self row is only recycled into another self row.
 */
package com.valrabex.bt.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.board.BoardMsg;

final class BoardSelfViewHolder extends BaseViewHolder {

    final MessageAdapter adapter;
    private AsyncImageView avatar;
    private TextView content;
    private TextView dateText;

    BoardSelfViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemBoardMsgSelf;
    }

    @Override
    public void initViews(View convertView) {
        avatar = (AsyncImageView) convertView.findViewById(ViewIds.avatar);
        // The default avatar is set once for each inflated row; bindData only swaps the URL.
        avatar.setDefaultImageEnabled(true);
        avatar.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);
        content = (TextView) convertView.findViewById(ViewIds.content);
        dateText = (TextView) convertView.findViewById(ViewIds.date);
    }

    @Override
    public void bindData() {
        BoardMsg msg = adapter.getItem(position);
        avatar.loadImage(msg.getUserAvatar());
        content.setText(msg.getContent());
        dateText.setText(msg.getDatestr());
    }
}
