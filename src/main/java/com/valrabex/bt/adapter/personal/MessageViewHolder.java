/*
 * Shows one Message row for MessageAdapter. initViews runs once per recycled row view, finding the
 * child views and making this holder their click listener. bindData then fills them from the
 * adapter's item at the holder's current position. Clicks go back through the adapter's
 * dispatchItemChildClick with the tapped view, so the listener tells the row, avatar, name and
 * link apart by the view.
 */
package com.valrabex.bt.adapter.personal;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.R;
import com.valrabex.bt.bean.pesonal.Message;

/**
 * One message: sender's avatar and name, the text, its date, and a link mark when it carries a
 * web address.
 */
final class MessageViewHolder extends BaseViewHolder implements View.OnClickListener {

    final MessageAdapter adapter;
    private AsyncImageView avatar;
    private TextView userName;
    private TextView content;
    private TextView time;
    private View link;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public void initViews(View convertView) {
        avatar = (AsyncImageView) convertView.findViewById(IdRes.messageAvatar);
        avatar.setDefaultImageEnabled(true);
        avatar.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);
        userName = (TextView) convertView.findViewById(IdRes.messageUserName);
        content = (TextView) convertView.findViewById(IdRes.messageContent);
        time = (TextView) convertView.findViewById(IdRes.messageTime);
        link = convertView.findViewById(IdRes.messageLink);
        // The row, avatar, name and link share this one listener, and onClick reads position at
        // tap time, so after the row is rebound to another message a tap reports the new one.
        convertView.setOnClickListener(this);
        avatar.setOnClickListener(this);
        userName.setOnClickListener(this);
        link.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        Message msg = adapter.getItem(position);
        avatar.loadImage(msg.getSrc_user_avatar());
        userName.setText(msg.getSrc_user_name());
        content.setText(msg.getContent());
        time.setText(msg.getDatestr());
        link.setVisibility(StringUtils.isEmpty(msg.getMsg_url()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchItemChildClick(position, v);
    }
}
