/*
 * Loads recommendations for the fragment in two steps: onBackgroundResult builds recObjs from the
 * result's topic list, then onSuccess hands those recObjs to the fragment. applyRecObjs reads what
 * fillRecObjs stored, so both must see the same result object in that order. A null result gives
 * the fragment null, and errors are ignored without calling the fragment.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.valrabex.bt.bean.topic.detail.TopicDetailRecResult;
import com.valrabex.bt.util.TopicListUtil;
import com.valrabex.lib.http.HttpTaskCallback;

class RecCallback extends HttpTaskCallback
{
    final TopicDetailImpleBaseFra fragment;

    RecCallback(TopicDetailImpleBaseFra fragment, Class clazz)
    {
        super( clazz );
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage)
    {
    }

    public void fillRecObjs(TopicDetailRecResult topicRecResult)
    {
        if( topicRecResult != null )
        {
            topicRecResult.setRecObjs( TopicListUtil.buildTopicRecList( topicRecResult.getTopic() ) );
        }
    }

    public void applyRecObjs(TopicDetailRecResult topicRecResult)
    {
        fragment.onItemsLoaded( topicRecResult == null ? null : topicRecResult.getRecObjs() );
    }

    @Override
    public void onBackgroundResult(Object result)
    {
        fillRecObjs( (TopicDetailRecResult) result );
    }

    @Override
    public void onSuccess(Object appliedResult)
    {
        applyRecObjs( (TopicDetailRecResult) appliedResult );
    }
}
