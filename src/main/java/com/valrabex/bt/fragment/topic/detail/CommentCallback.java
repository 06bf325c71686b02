/*
 * Handles one page of comment loading for the fragment. The fragment's loading flag stays true
 * from start until success, error or cancel.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.lib.http.HttpTaskCallback;

import java.util.List;

class CommentCallback extends HttpTaskCallback
{
    final TopicDetailImpleBaseFra fragment;

    CommentCallback(TopicDetailImpleBaseFra fragment, Class clazz)
    {
        super( clazz );
        this.fragment = fragment;
    }

    @Override
    public void onStart()
    {
        fragment.loading = true;
    }

    @Override
    public void onError(int errorCode, String errorMessage)
    {
        // Results are dropped when the fragment has no topic id or no list view, but loading is
        // still cleared.
        if( fragment.hasTopicId() && fragment.getListView() != null )
        {
            fragment.getListView().onLoadMoreFailed();
        }
        fragment.loading = false;
    }

    public void onCommentsLoaded(List<Comment> commentList)
    {
        if( fragment.hasTopicId() && fragment.getListView() != null )
        {
            fragment.onCommentsLoaded( commentList );
            // A page of 20 or more keeps load-more on, so 20 comments enable it and 12 disable it.
            // pageIndex goes up only after a delivered page, and the position change is sent when
            // it reaches 1.
            fragment.getListView().setLoadMoreEnable( CollectionUtils.size( commentList ) >= 20 );
            ++fragment.pageIndex;
            fragment.getListView().onLoadMoreComplete();
            if( fragment.pageIndex == 1 )
            {
                fragment.notifyPositionChanged( CollectionUtils.size( commentList ) );
            }
        }
        fragment.loading = false;
    }

    @Override
    public void onCancel()
    {
        fragment.loading = false;
    }

    @Override
    public void onSuccess(Object result)
    {
        onCommentsLoaded( (List<Comment>) result );
    }
}
