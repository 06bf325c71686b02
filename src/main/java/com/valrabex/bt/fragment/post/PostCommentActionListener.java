/*
 * Action-sheet listener for the menu that showCommentMenu opens on a post. The report label opens
 * ReportAct for the post. The delete label sends the delete request with a DeleteCommentCallback,
 * which edits the list on success. Any tap, cancel included, dismisses the dialog.
 */
package com.valrabex.bt.fragment.post;

import android.view.View;

import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.user.UserApi;

class PostCommentActionListener implements ActionSheetItemListener
{
    final PostListDetailFra fragment;
    final PostDetail detail;
    final int position;
    final ChoiceDialog dialog;

    PostCommentActionListener(PostListDetailFra fra,
            PostDetail postdetail, int position, ChoiceDialog choiceDialog)
    {
        fragment = fra;
        detail = postdetail;
        this.position = position;
        dialog = choiceDialog;
    }

    private void confirmDelete(int position, PostDetail postDetail)
    {
        // The callback receives this listener so that it can reach the fragment's adapter once the
        // response arrives.
        fragment.executeHttpTask(1, UserApi.deleteCommunityPost(postDetail.getId()), new DeleteCommentCallback(this, Result.class, position, postDetail));
        dialog.dismiss();
        fragment.onEvent("click_ConfirmDelete");
    }

    @Override
    public void onItemClick(int index, String item, View view)
    {
        // Labels are matched by their text, so they must equal the strings built in
        // showCommentMenu.
        if ("举报".equals(item))
        {
            fragment.onEvent("click_ReportComment");
            ReportAct.start(fragment.getActivity(), detail.getId(), 4);
        }
        else if ("删除".equals(item))
        {
            confirmDelete(position, detail);
            fragment.onEvent("click_DeleteComment");
        }
        dialog.dismiss();
    }
}
