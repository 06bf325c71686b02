/*
 * Binds one row of PostCommentAdapter and routes its taps. initViews runs once per row view. It
 * finds the views, makes the avatar round with a default image and hooks this holder to the row,
 * avatar, nickname and reply line. bindView refills them from adapter.getItem(position) each time
 * the row is shown. onClick splits taps between the adapter's dispatchItemClick and its comment
 * listener.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.comment.PostComment;

/**
 * Post comment row: avatar, nickname, the user answered, text and date. A tap on the avatar or
 * nickname goes to the adapter's item click with the tapped view; a tap on the rest of the row to
 * the comment listener.
 */
final class PostCommentHolder extends ItemViewHolder implements View.OnClickListener {

    /**
     * Supplies the items, the comment listener and the item click dispatch.
     */
    final PostCommentAdapter adapter;
    private AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView atUserView;
    private TextView contentView;
    private TextView dateView;

    PostCommentHolder(PostCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.comment_item;
    }

    @Override
    public void initViews(View view) {
        // The row itself listens, so a tap on the text or date reaches onClick as the row view.
        view.setOnClickListener(this);
        avatarView = (AsyncImageView) view.findViewById(ViewIds.avatar);
        avatarView.setCircle(true);
        avatarView.setDefaultImageUri("resource://" + DrawableIds.default_avatar);
        avatarView.setOnClickListener(this);
        nicknameView = (TextView) view.findViewById(ViewIds.comment_nickname);
        nicknameView.setOnClickListener(this);
        atUserView = (TextView) view.findViewById(ViewIds.comment_at_user);
        // Taps on the reply line are treated like taps on the avatar and nickname.
        atUserView.setOnClickListener(this);
        contentView = (TextView) view.findViewById(ViewIds.comment_content);
        dateView = (TextView) view.findViewById(ViewIds.comment_date);
        // The delete button is always hidden in this row.
        ViewUtils.goneView(view.findViewById(ViewIds.comment_delete));
    }

    @Override
    public void bindView() {
        PostComment comment = adapter.getItem(position);
        avatarView.loadImage(comment.getAvatar());
        nicknameView.setText(comment.getNickname());
        // A null or empty reply nickname hides the line; otherwise it is shown again, since a
        // recycled row may have hidden it.
        if (StringUtils.isEmpty(comment.getAtUserNickName())) {
            ViewUtils.goneView(atUserView);
        } else {
            atUserView.setText("回复 " + comment.getAtUserNickName());
            ViewUtils.showView(atUserView);
        }
        contentView.setText(comment.getConent());
        dateView.setText(comment.getDatestr());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook is told of the tap before it is routed.
        VdsAgent.onClick(this, v);
        // Without a comment listener every tap, row taps included, falls back to
        // dispatchItemClick.
        if (v == avatarView || v == nicknameView || v == atUserView || adapter.listener == null) {
            adapter.dispatchItemClick(position, v);
        } else {
            adapter.listener.onCommentClick(position, adapter.getItem(position));
        }
    }
}
