/*
 * Handles a choice in the action sheet opened for one comment, matching the choice by its title
 * text and then closing the sheet. Reply opens the publish screen with this comment as the one
 * answered. Copy passes the comment text to the fragment, report opens the report screen, and
 * delete asks PostActionManager to remove the comment from the fragment's post.
 */
package com.valrabex.bt.activity.post;

import android.view.View;

import com.valrabex.bt.activity.post.PostCommentListAct.PostCommentFra;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.post.action.PostActionManager;

class PostCommentMenuListener implements ActionSheetItemListener
{
    final PostCommentFra fragment;

    /**
     * The comment is fixed at construction, so each opened menu needs its own listener.
     */
    final PostComment    comment;

    final ChoiceDialog menuDialog;

    PostCommentMenuListener(PostCommentFra fragment, PostComment comment, ChoiceDialog menuDialog)
    {
        this.fragment = fragment;
        this.comment = comment;
        this.menuDialog = menuDialog;
    }

    @Override
    public void onItemClick(int index, String title, View view)
    {
        // Titles are compared as literal strings, so a label that matches no branch just closes
        // the sheet.
        if ("回复".equals(title))
        {
            fragment.trackEvent("click_Community_ReportAnswer");

            PostCommentPublishAct.start(fragment.getActivity(), fragment.postId, comment, fragment.sourceType);
        }
        else if ("复制".equals(title))
        {
            fragment.trackEvent("click_CopyComment");
            fragment.copy(comment.getConent());
        }
        else if ("举报".equals(title))
        {
            fragment.trackEvent("click_ReportComment");
            // The 4 is a report type code passed as is to ReportAct.
            ReportAct.startReportForType(this.fragment.getActivity(), comment.getId(), 4);
        }
        else if ("删除".equals(title))
        {
            // The post id is stored on the comment before the delete call is made.
            comment.setLocalTargetId(fragment.postId);
            PostActionManager.getInstance().deleteComment(fragment.postId, comment.getId());
            fragment.trackEvent("click_DeleteComment");
        }
        else if ("取消".equals(title))
        {

        }
        // This runs after every branch, including cancel and unmatched titles, so the sheet always
        // closes.
        menuDialog.dismiss();
    }
}
