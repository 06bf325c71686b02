/*
 * Base view holder for one comment row. It fills the avatar, nickname, date and content, and shows
 * the delete view only when the comment belongs to the current user. The content text is turned
 * into click spans. Each span forwards to this holder's onClick with either contentView or
 * replyView, whose ids (comment_content, comment_at_user) let a handler such as
 * CommentClickHelper.handleClick tell a content tap from a tap on the replied-to user.
 */
package com.valrabex.bt.adapter.comment.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.comment.Comment;

public abstract class BaseCommentHolder extends ItemViewHolder implements View.OnClickListener {

    private AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView deleteView;
    private TextView dateView;
    /**
     * These two are package-visible so the span listeners in this package can pass them to onClick
     * as the clicked view.
     */
    TextView contentView;
    View replyView;

    @Override
    public int getLayoutId() {
        return LayoutIds.comment_item;
    }

    @Override
    public void initViews(View view) {
        // The row, avatar and nickname report clicks to this holder; the delete and date views get
        // no listener here.
        view.setOnClickListener(this);
        avatarView = (AsyncImageView) view.findViewById(ViewIds.avatar);
        avatarView.setCircle(true);
        avatarView.setDefaultImageUri("resource://" + DrawableIds.default_avatar);
        avatarView.setOnClickListener(this);
        nicknameView = (TextView) view.findViewById(ViewIds.comment_nickname);
        nicknameView.setOnClickListener(this);
        deleteView = (TextView) view.findViewById(ViewIds.comment_delete);
        dateView = (TextView) view.findViewById(ViewIds.comment_date);
        contentView = (TextView) view.findViewById(ViewIds.comment_content);
        replyView = view.findViewById(ViewIds.comment_at_user);
    }

    /**
     * An empty or null currentUserId hides the delete view for every comment.
     */
    protected void bindData(Comment comment, String currentUserId) {
        avatarView.loadImage(comment.getAvatar());
        nicknameView.setText(comment.getNickname());
        if (!StringUtils.isEmpty(currentUserId)
                && currentUserId.equals(comment.getUser_id())) {
            EditTextUtils.showView(deleteView);
        } else {
            EditTextUtils.hideView(deleteView);
        }
        dateView.setText(comment.getDatestr());
        if (comment.isReplyComment()) {
            //有回复他人的评论
            String replyText = "回复 @" + comment.getAt_user().getNickname() + "：";
            String text = replyText + comment.getConent();
            SpannableString ss = new SpannableString(text);
            // For the nickname "Ann" the prefix is 8 characters: the reply word takes indices 0-1,
            // the space 2, "@" 3, "Ann" 4-6 and the full-width colon 7. The color span covers 3 to
            // 7, that is "@Ann" without the colon, and the user click span covers 3 to 8, colon
            // included.
            ss.setSpan(new ForegroundColorSpan(0xff5d9cbc), 3, replyText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ReplyUserClickListener(this), 3, replyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The content span starts at index 8 in the example above, right after the prefix, and
            // runs to the end, so a tap on the reply text is handled apart from a tap on the name.
            ss.setSpan(new ReplyContentClickListener(this), replyText.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The movement method lets taps on the text reach the click spans set above; it is set
            // in both branches because a recycled holder can show either kind.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(ss);
        } else {
            //做评论
            SpannableString ss = new SpannableString(comment.getConent());
            // A plain comment gets one span over its whole text, so any tap on it counts as a
            // content tap.
            ss.setSpan(new CommentContentClickListener(this), 0, comment.getConent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(ss);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only reports the click to the GrowingIO agent.
        VdsAgent.onClick(this, v);
    }
}
