package com.valrabex.bt.fragment.topic.detail;

public interface TopicDetailViewCallback
{
    public void onRefresh();
    public void onLoadMore();
}
