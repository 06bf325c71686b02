/*
 * Handles cancelling the request dialog by hiding the loading indicator and calling onHeightReady,
 * the same two steps a finished share-image save takes.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.content.DialogInterface;

/**
 * Description :请求过程取消监听
 */
 class TopicDetailUISCFraCancelListener implements DialogInterface.OnCancelListener
{
 final TopicDetailUISCFra fragment;

 TopicDetailUISCFraCancelListener(TopicDetailUISCFra _topicfragment)
    {
        super();
        fragment = _topicfragment;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        fragment.hideLoading();
        fragment.onHeightReady();
    }
}
