/*
 * Routes a tap on a comment row to an action. Taps on the avatar or nickname open the commenter's
 * personal page, a tap on the at-user view opens the replied-to user's page, and any other view
 * opens an action menu. The menu needs a logged-in user; otherwise the login screen opens instead.
 * The menu's options depend on whether the current user wrote the comment, and the chosen option
 * is handled by CommentMenuListener, which calls back into the given CommentMenuCallback.
 */
package com.valrabex.bt.adapter.comment.action;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.lib.stat.StatAgent;

public class CommentClickHelper {

    public static void handleClick(Activity context, View button, Comment comment, CommentMenuCallback callback) {
        // A null activity, view or comment ends the call silently; callback may be null and is
        // checked later by the menu listener.
        if (context == null || button == null || comment == null) {
            return;
        }
        if (button.getId() == ViewIds.avatar || button.getId() == ViewIds.comment_nickname) {
            PersonalAct.start(context, comment.getUser_id());
        } else if (button.getId() == ViewIds.comment_at_user) {
            PersonalAct.start(context, comment.getAtUserId());
        } else {
            // Every view id not matched above, such as the row itself or the comment content,
            // falls through to the menu.
            showMenu(context, comment, callback);
        }
    }

    private static void showMenu(Activity context, Comment comment, CommentMenuCallback callback) {
        if (context == null || comment == null) {
            return;
        }
        // A user who is not logged in gets the login screen and no menu.
        if (!AuthorUtils.isLogin2()) {
            LoginAct.start(context);
        } else {
            String[] options;
            // The author check compares the logged-in user's id with the comment's user id, and
            // only the author gets the delete option.
            if (BtApp.getInstance().getUser().getUser_id().equals(comment.getUser_id())) {
                //own comment
                StatAgent.onEvent(context, "click_EditComment");
                // The option labels must match exactly the strings CommentMenuListener compares,
                // since the listener dispatches on label text, not on position.
                options = new String[]{"复制", "删除", "取消"};
            } else {
                //other user's comment
                options = new String[]{"回复", "复制", "举报", "取消"};
            }
            ChoiceDialog dialog = DialogFactory.showChoiceDialog(context, options);
            // The listener gets the dialog so it can dismiss it once an option is chosen.
            dialog.setItemListener(new CommentMenuListener(callback, context, comment, dialog));
        }
    }
}
