/*
 * Renders the article author's row: a round avatar, the nickname, and a follow button whose look
 * follows CUser.isFollowed. bindData compares the author's id with the signed-in user id that
 * TopicDetailContentAdapter captured. It hides the follow button for the reader's own row or for a
 * missing user. Taps on the avatar, the nickname or the follow area all go to the adapter's
 * dispatchItemClick, each with the tapped view.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.CUser;

/**
 * Viewholder-用户
 */
final class UserViewHolder extends ExViewHolder implements View.OnClickListener {

    final TopicDetailContentAdapter owner;
    private AsyncImageView avatarView;
    private TextView nicknameView;
    private FrameLayout followLayout;
    private TextView followText;

    UserViewHolder(TopicDetailContentAdapter owner) {
        this.owner = owner;
    }

    

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_detail_user;
    }

    @Override
    public void initViews(View contentView) {

        avatarView = (AsyncImageView) contentView.findViewById(ViewIds.aiv_avatar);
        // Round display is set once here; every later bind reuses this setting.
        avatarView.setRound(true);
        avatarView.setOnClickListener(this);

        nicknameView = (TextView) contentView.findViewById(ViewIds.tv_nickname);
        nicknameView.setOnClickListener(this);

        followLayout = (FrameLayout) contentView.findViewById(ViewIds.fl_follow);
        followLayout.setOnClickListener(this);

        followText = (TextView) contentView.findViewById(ViewIds.tv_follow);

    }

    @Override
    public void bindData() {
        CUser detailInfo = (CUser) owner.getItem(position);

        // 空数据或本人的数据，不显示关注
        if (detailInfo == null || detailInfo.getUser_id().equals(owner.userId)) {
            // The early return below skips the follow-state setup, leaving the button hidden for
            // these two cases.
            EditTextUtils.hideView(followLayout);
            if (detailInfo == null) {
                // A null user clears the avatar and nickname, so a reused row shows nothing left
                // over from an earlier bind.
                avatarView.resetImage(true);
                nicknameView.setText("");
            } else {
                avatarView.loadImage(detailInfo.getAvatar());
                nicknameView.setText(detailInfo.getNickname());
            }

            return;
        }

        avatarView.loadImage(detailInfo.getAvatar());
        nicknameView.setText(detailInfo.getNickname());

        // Followed: the layout is selected, the text changes and the icon call gets 0. Not
        // followed: the layout is unselected and ic_follow is set as the text drawable. The
        // selected state lets the layout's state-based background switch look.
        if (detailInfo.isFollowed()) {
            followLayout.setSelected(true);
            followText.setText("已关注");
            EditTextUtils.setTextDrawable(followText, 0);
        } else {
            followLayout.setSelected(false);
            followText.setText("关注");
            EditTextUtils.setTextDrawable(followText, DrawableIds.ic_follow);
        }

        // Shown last, after its state is set, because a reused row may still have it hidden from
        // an earlier own-row or null bind.
        EditTextUtils.showView(followLayout);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }

}
