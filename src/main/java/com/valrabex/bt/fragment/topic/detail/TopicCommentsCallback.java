/*
 * Receives the result of a comment list request and passes the number of comments to the fragment.
 * Start, failure and abort leave the count as it was.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.List;

class TopicCommentsCallback extends HttpTaskListener
{
    final TopicDetailUIWebCompatFra fragment;

    TopicCommentsCallback(TopicDetailUIWebCompatFra __fragment, Class __clazz)
    {
        super(__clazz);
        fragment = __fragment;
    }

    @Override
    public void onTaskPre()
    {
    }

    @Override
    public void onTaskFailed(int code, String desc)
    {

    }

    public void onCommentsLoaded(List<Comment> commentList)
    {
        // The count comes from CollectionUtils.size applied to the delivered list.
        fragment.setCommentCount(CollectionUtils.size(commentList));
    }

    @Override
    public void onTaskAbort()
    {
    }

    @Override
    public void onTaskResult(Object object)
    {
        // A result that is not a List throws ClassCastException at this cast.
        onCommentsLoaded((List<Comment>)object);
    }
}
