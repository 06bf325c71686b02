package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.rentalor.util.DensityUtils;
import com.valrabex.bt.view.message.NoticeMsgCenterTabTipView;

/**
 * Unread badges over the older message tab's three pages: likes, comments and notices. The first
 * two are the tip view's left and right badges; the notice badge sits one third further right.
 */
public class MessageCenterMsgCountView extends NoticeMsgCenterTabTipView {

    private int noticeCount;

    public MessageCenterMsgCountView(Context context) {
        super(context);
    }

    public MessageCenterMsgCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLikeCount(int count) {
        setLeftCount(count);
    }

    public void setCommentCount(int count) {
        setRightCount(count);
    }

    public void setNoticeCount(int count) {
        noticeCount = count < 0 ? 0 : count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int margin = canvas.getWidth() / 3;
        if (noticeCount > 0) {
            drawBadge(canvas, margin / 2 + DensityUtils.dp(21f) + margin * 2, DensityUtils.dp(15f), noticeCount);
        }
    }
}
