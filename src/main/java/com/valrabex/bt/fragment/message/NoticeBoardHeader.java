/*
 * Builds and fills the optional header above the notice list, which previews the latest
 * message-board entry. createView inflates the layout, caches its child views and starts with the
 * container hidden. bindBoardMsg then shows or hides the container based on the first entry of a
 * result list. setLatestText overwrites the preview after the user posts, and hideUnreadDot clears
 * the badge. The view fields are assigned only in createView, so the other methods depend on the
 * widget having created its view first.
 */
package com.valrabex.bt.fragment.message;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.board.NoticeBoardMsg;

import java.util.List;

public class NoticeBoardHeader extends ExViewWidget
{
    private LinearLayout container;
    private AsyncImageView avatar;
    private ImageView unreadDot;
    private TextView nicknameView;
    private TextView contentView;
    private TextView timeView;

    public NoticeBoardHeader(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        View headView = activity.getLayoutInflater().inflate(LayoutIds.view_notice_board_header, null);
        container = (LinearLayout) headView.findViewById(ViewIds.ll_board);
        // Stays hidden until board data arrives, so an empty board never shows a blank row.
        EditTextUtils.goneView(container);

        avatar = (AsyncImageView) headView.findViewById(ViewIds.aiv_avatar);
        avatar.setCircle(true);
        // Fallback avatar, shown again by bindBoardMsg when there is no board entry.
        avatar.setDefaultImageUri("resource://" + DrawableIds.ic_default_avatar);
        unreadDot = (ImageView) headView.findViewById(ViewIds.iv_unread);
        nicknameView = (TextView) headView.findViewById(ViewIds.tv_nickname);
        contentView = (TextView) headView.findViewById(ViewIds.tv_content);
        timeView = (TextView) headView.findViewById(ViewIds.tv_time);
        return headView;
    }

    public void setLatestText(String msg)
    {
        contentView.setText(StringUtils.nullToEmpty(msg));
        // The real send time is not known here, so a fixed "just now" label stands in for it.
        timeView.setText("刚刚");
    }

    public void bindBoardMsg(List<NoticeBoardMsg> boardMsgs)
    {
        // Only the first entry is previewed. When there is none, the header goes back to the
        // default avatar and hides.
        NoticeBoardMsg boardMsg = CollectionUtils.getItem(boardMsgs, 0);
        if (boardMsg == null)
        {
            avatar.showDefaultImage(true);
            EditTextUtils.goneView(container);
        }
        else
        {
            if (boardMsg.getUnread() > 0)
            {
                EditTextUtils.showImageView(unreadDot, DrawableIds.ic_unread_dot);
            }
            else
            {
                // Invisible rather than gone, so the row keeps the dot's space and the text does
                // not shift.
                EditTextUtils.invisibleView(unreadDot);
            }
            avatar.loadImage(boardMsg.getUserAvatar());
            nicknameView.setText(boardMsg.getUserNickName());
            contentView.setText(boardMsg.getContent());
            // Official default entries show no time at all.
            timeView.setText(boardMsg.isOfficalDefault() ? "" : boardMsg.getDateTimeStr());
            EditTextUtils.showView(container);
        }
    }

    public LinearLayout getContainer()
    {
        return container;
    }

    public void hideUnreadDot()
    {
        EditTextUtils.invisibleView((View) unreadDot);
    }

}
