/*
 * Carries out the menu choices for one comment on a topic. Reply opens the composer for the topic
 * with the comment attached, delete asks CommentPublisher to remove it by topic id and comment id,
 * and report opens the report page for the comment id. The activity, topic and comment are fixed
 * when ClickTracker.showCommentMenu creates it.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;

import com.valrabex.bt.adapter.comment.action.CommentMenuCallback;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.activity.topic.TopicCommentPublishAct;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.observer.topic.CommentPublisher;

final class CommentActionListener implements CommentMenuCallback
{
    final Activity activity;
    final TopicDetail topicDetail;
    final Comment comment;

    CommentActionListener(Activity activity, TopicDetail topicDetail, Comment comment)
    {
        this.activity = activity;
        this.topicDetail = topicDetail;
        this.comment = comment;
    }

    @Override
    public void onReply()
    {
        TopicCommentPublishAct.launch( activity, topicDetail.getId(), topicDetail.isOriginArticleType(),comment );
    }

    @Override
    public void onDelete()
    {
        CommentPublisher.getInstance().deleteComment( topicDetail.getId(), comment.getId() );
    }

    @Override
    public void onReport()
    {
        ReportAct.startReport( activity, comment.getId() );
    }
}
