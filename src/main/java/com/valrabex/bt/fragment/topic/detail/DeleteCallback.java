/*
 * Receives the result of a topic delete request. On success it refreshes the draft manager and
 * then tells the fragment; a failed result or a request error shows an empty error message.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.observer.article.draft.DraftManager;
import com.valrabex.lib.http.HttpTaskCallback;

class DeleteCallback extends HttpTaskCallback
{
    final TopicDetailLoaderFragment fragment;

    DeleteCallback(TopicDetailLoaderFragment fragment, Class clazz)
    {
        super( clazz );
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage)
    {
        // The error code and message are ignored, and an empty string is passed.
        fragment.showErrorMessage( "" );
    }

    public void onDeleteResult(Result result)
    {
        if( result.isSucess() )
        {
            DraftManager.getInstance().refresh();
            fragment.onDeleteSuccess();
        } else {
            fragment.showErrorMessage( "" );
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        onDeleteResult( (Result) result );
    }
}
