/*
 * Renders a message board entry posted by another user. The avatar, content and date string all
 * come from the MessageAdapter item at the holder's position. initViews sets up the avatar once
 * with a default drawable resource. bindData hides the date for messages flagged as default and
 * shows it for all others.
 */
package com.valrabex.bt.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.board.BoardMsg;

final class BoardOtherViewHolder extends BaseViewHolder {

    final MessageAdapter adapter;
    private AsyncImageView avatar;
    private TextView content;
    private TextView dateText;

    BoardOtherViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemBoardMsgOther;
    }

    @Override
    public void initViews(View convertView) {
        avatar = (AsyncImageView) convertView.findViewById(ViewIds.avatar);
        // This is set once for each inflated row; later bindData calls only change the avatar URL
        // that is loaded.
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
        // Both branches set the date's visibility, because a recycled row may arrive with the date
        // hidden by an earlier default message.
        if (msg.isDefault()) {
            EditTextUtils.goneView(dateText);
        } else {
            EditTextUtils.showView(dateText);
        }
    }
}
