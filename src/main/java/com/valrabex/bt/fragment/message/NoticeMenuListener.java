/*
 * Handles the action sheet for one comment notice. Position 0 opens the reply composer and
 * position 1 opens the commented content, each tracked as an event. Every position, including the
 * cancel item, then closes the dialog.
 */
package com.valrabex.bt.fragment.message;

import android.view.View;

import com.valrabex.bt.bean.message.NoticeMsg;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;

class NoticeMenuListener implements ActionSheetItemListener {
    final NoticeMsgListFra owner;
    final NoticeMsg msg;
    final ChoiceDialog dialog;

    NoticeMenuListener(NoticeMsgListFra owner, NoticeMsg msg, ChoiceDialog dialog) {
        this.owner = owner;
        this.msg = msg;
        this.dialog = dialog;
    }

    @Override
    public void onMenuItemClick(int position, String msg, View view) {
        switch (position) {
            case 0:
                // 回复评论
                owner.openCommentPublish(this.msg);

                owner.trackEvent("CLICK_MAIN_TAB_MESSAGE_COMMENT_REPLY");
                break;
            case 1:
                // 查看详情
                owner.openNoticeTarget(this.msg);

                owner.trackEvent("CLICK_MAIN_TAB_MESSAGE_COMMENT_DETAIL");
                break;
            default:
                break;
        }

        // Runs after every choice, including cancel at position 2, so the sheet always closes.
        dialog.dismiss();
    }
}
