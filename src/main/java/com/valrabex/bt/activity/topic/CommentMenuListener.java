/*
 * Acts on the item picked in a comment's action sheet, matching on the item's title text rather
 * than its index. Reply opens the editor with the topic id and this comment. Copy puts the
 * comment's text on the clipboard and confirms with a toast. Delete hands the comment to
 * CollectionNotifier, and report opens ReportAct with the comment's id.
 */
package com.valrabex.bt.activity.topic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.manager.collection.CollectionNotifier;

/**
 * The menu of a comment on a topic's page, by its item text: reply (the comment editor on the
 * comment), copy the text, delete my comment, report another's.
 */
class CommentMenuListener implements ActionSheetItemListener {
    final TopicInfoWebTopFra fragment;
    final TopicComment comment;
    final ChoiceDialog dialog;

    CommentMenuListener(TopicInfoWebTopFra fragment, TopicComment comment, ChoiceDialog dialog) {
        this.fragment = fragment;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int which, String title, View item) {
        // The sheet closes for every choice. A title that matches none of the four texts does
        // nothing more.
        dialog.dismiss();
        if ("回复".equals(title)) {
            TopicCommentEditAct.open(fragment.getActivity(), fragment.topicInfo.getId(), comment);
        } else if ("复制".equals(title)) {
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("comment", comment.getConent()));
            fragment.showToast("已复制");
        } else if ("删除".equals(title)) {
            CollectionNotifier.getInstance().deleteComment(comment);
        } else if ("举报".equals(title)) {
            ReportAct.startReport(fragment.getActivity(), comment.getId());
        }
    }
}
