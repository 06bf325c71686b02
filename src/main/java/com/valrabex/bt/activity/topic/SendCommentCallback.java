/*
 * Handles the server's answer to a comment sent from TopicCommentEditAct. A missing or false
 * result is routed to onTaskFailed, so both failure paths share one message. On success it builds
 * a local TopicComment from the sent text, the new id and the topic id. The author comes from the
 * logged-in user and the reply target from the comment the editor was opened on. The comment is
 * then broadcast through CollectionNotifier before the editor finishes.
 */
package com.valrabex.bt.activity.topic;

import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.manager.collection.CollectionNotifier;
import com.valrabex.lib.httptask.BanTangJsonListener;

/**
 * Answer to a comment sent from TopicCommentEditAct: the pages hear of the new comment (as the
 * logged-in user's, replying to the comment the editor was opened on) and the editor closes.
 */
class SendCommentCallback extends BanTangJsonListener<CommentResult> {
    final TopicCommentEditAct activity;
    final String content;

    SendCommentCallback(TopicCommentEditAct activity, Class<?> clazz, String content) {
        super(clazz);
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onTaskResult(CommentResult result) {
        // Once the editor is finishing, the answer is dropped with no toast or broadcast.
        if (activity.isFinishing()) {
            return;
        }
        if (result == null || !result.isResult()) {
            // The empty message makes onTaskFailed fall back to "评论失败".
            onTaskFailed(-1, "");
            return;
        }
        activity.showToast("评论成功");
        TopicComment added = new TopicComment();
        added.setId(result.getId());
        added.setLocalTargetId(activity.topicId);
        added.setConent(content);
        added.setDatestr("刚刚");
        User user = BtApp.getInstance().getLoginUser();
        // With no logged-in user, the comment is broadcast without author fields.
        if (user != null) {
            added.setUser_id(user.getUser_id());
            added.setNickname(user.getNickname());
            added.setAvatar(user.getAvatar());
        }
        // A comment sent with no comment to reply to carries no at-user.
        if (activity.comment != null) {
            CUser atUser = new CUser();
            atUser.setUser_id(activity.comment.getUser_id());
            atUser.setNickname(activity.comment.getNickname());
            atUser.setAvatar(activity.comment.getAvatar());
            added.setAt_user(atUser);
        }
        CollectionNotifier.getInstance().addComment(added);
        activity.finish();
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        if (!activity.isFinishing()) {
            activity.showToast(StringUtils.isEmpty(msg) ? "评论失败" : msg);
        }
    }
}
