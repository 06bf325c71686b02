/*
 * Search page for topics, which lists Topic rows fetched by encoded key and page and has no sort
 * bar. It listens to CommentPublisher from onActivityCreated until onDestroy, and topic updates
 * are passed to the adapter so rows show current data. Tapping a row opens it through
 * TopicClickHelper. Banner items skip the search pingback.
 */
package com.valrabex.bt.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.adapter.topic.TopicListAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.observer.topic.CommentPublisher;
import com.valrabex.bt.observer.topic.TopicDetailListener;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.http.BeanRequest;

import java.util.List;

public class TopicResultPageFra extends BaseResultPageFra<List<Topic>> implements TopicDetailListener {
    private TopicListAdapter topicAdapter;

    public static TopicResultPageFra newInstance(Context context, String searchKey, int position) {
        Bundle args = new Bundle();
        args.putString("searchKey", searchKey);
        args.putInt("position", position);

        return (TopicResultPageFra) Fragment.instantiate(context, TopicResultPageFra.class.getName(), args);
    }

    /* Event Listener */
    @Override
    public void onTopicPublished(TopicDetail topicInfo) {
    }

    @Override
    public void onTopicUpdated(TopicDetail topicInfo) {
        // Updates that arrive while the page is finishing, or that carry a null topic, are
        // ignored.
        if (isFinishing()) {
            return;
        }

        if (topicInfo == null) {
            return;
        }

        topicAdapter.updateTopic(topicInfo);
    }

    @Override
    public void onCommentAdded(Comment comment) {
    }

    @Override
    public void onCommentRemoved(Comment comment) {
    }

    /* Data Handling */
    @Override
    protected BaseListAdapter createAdapter() {
        topicAdapter = new TopicListAdapter();
        // Row clicks go to dispatchItemClick through the base ItemClickListener.
        topicAdapter.setOnItemClickListener(this);
        return topicAdapter;
    }

    @Override
    public void dispatchItemClick(int position, View view) {
        Topic topic = topicAdapter.getItem(position);
        if (topic != null) {
            // Every non-null topic is opened; only the pingback depends on the item type.
            TopicClickHelper.openTopicWithDefaults(getActivity(), view, topic);

            if (!(topic instanceof TopicBanner)) {
                requestSearchPage("1", topic.getId(), "2");
            }
        }
    }

    @Override
    protected BeanRequest createRequest(int pageNo, int pageSize) {
        // Only the key and paging shape this request, with no sort parameter.
        HttpRequest request = TopicApi.searchTopicsByKeyword(getSearchKey(), pageNo, pageSize);
        return new BeanRequest(request, Topic.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter was created in readArguments, so it exists at this point.
        getListView().setAdapter(topicAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Added after super, so the base setup and first load come first.
        CommentPublisher.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onActivityCreated.
        CommentPublisher.getInstance().removeListener(this);
    }
}
