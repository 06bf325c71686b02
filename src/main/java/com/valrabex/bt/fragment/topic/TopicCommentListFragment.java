/*
 * Pages a topic's comments into a TopicDetailBaseAdapter and keeps the list in step with comments
 * added or removed elsewhere through CommentPublisher. initData reads the topicId and authorId
 * arguments and builds the adapter. initContentView then applies that adapter and adds a bottom
 * comment bar. onActivityCreated binds the list, registers for comment events and starts the first
 * request, and onDestroy unregisters. When a comment for this topic is added or removed, the
 * adapter changes and the view switches between content and the empty tip.
 */
package com.valrabex.bt.fragment.topic;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.topic.detail.TopicDetailBaseAdapter;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.fragment.topic.detail.ClickTracker;
import com.valrabex.bt.fragment.topic.detail.TopicDetailHeaderView;
import com.valrabex.bt.observer.topic.CommentPublisher;
import com.valrabex.bt.observer.topic.TopicDetailListener;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

public class TopicCommentListFragment extends BtHttpFrameXlvFragment<List<Comment>> implements ItemClickListener, TopicDetailListener {

    /**
     * Package-visible for CommentPublishClickListener, which reads it when the bar is clicked.
     */
    String topicId;
    private TopicDetailHeaderView authorBar;
    private TopicDetailBaseAdapter commentAdapter;

    private void initAuthorBar() {
        // The bar shows the current user's avatar and routes its clicks to publishing or login
        // through CommentPublishClickListener.
        authorBar = new TopicDetailHeaderView(getActivity());
        authorBar.setAvatar(BtApp.getInstance().getUserInfo().getAvatar());
        authorBar.show();
        authorBar.setOnWidgetViewClickListener(new CommentPublishClickListener(this));
        getContentView().addView(authorBar.getRootView(), LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, LayoutParamsUtils.wrapContent, Gravity.BOTTOM));
    }

    private void updateEmptyState() {
        // Recomputed after each local add or remove, since these change the adapter without a
        // network reload. Loading is hidden in both branches.
        if (commentAdapter.isEmpty()) {
            hideLoading();
            hideContent();
            showEmptyTip();
        } else {
            hideLoading();
            showContent();
            hideEmptyTip();
        }
    }

    @Override
    public void onItemClick(int position, View clickedView) {
        Object obj = commentAdapter.getItem(position);
        if (obj instanceof Comment) {
            // The comment menu gets a minimal TopicDetail that holds only this topic's id and a
            // fixed type value.
            TopicDetail detail = new TopicDetail();
            detail.setId(topicId);
            detail.setType("3");
            ClickTracker.showCommentMenu(getActivity(), clickedView, detail, (Comment) obj);
        }
    }

    @Override
    public void onCommentAdded(Comment comment) {
        // Events for other topics are ignored by comparing the comment's local target id with
        // topicId.
        if (isFinishing() || comment == null || !comment.getLocalTargetId().equals(topicId)) {
            return;
        }
        commentAdapter.addComment(comment);
        updateEmptyState();
        getListView().setSelectionFromTop(0, 0);
    }

    @Override
    public void onTopicUpdated(TopicDetail detail) {

    }

    @Override
    protected void initData() {
        topicId = getArgString("topicId");
        commentAdapter = new TopicDetailBaseAdapter(getArgString("authorId"));
        commentAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onCommentRemoved(Comment comment) {
        if (isFinishing() || comment == null || !comment.getLocalTargetId().equals(topicId)) {
            return;
        }
        commentAdapter.removeComment(comment);
        updateEmptyState();
    }

    @Override
    public void onTopicRemoved(TopicDetail detail) {

    }

    @Override
    protected HttpFrameParams createRequest(int page, int pageSize) {
        // Each page of the response is parsed as Comment items for this topicId.
        return new HttpFrameParams(TopicApi.topicComments(topicId, page, pageSize), Comment.class);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        setLoadingTextRes(StringRes.loading_comment);
        setPageLimit(20);
        getListView().addBottomView(EditTextUtils.createSpaceView(getActivity(), footerSpaceHeight));
        // commentAdapter must already exist here, so initData has to run before this method.
        applyAdapter(commentAdapter);
        initAuthorBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // Registration comes before the first request, and onDestroy removes it after
        // super.onDestroy().
        CommentPublisher.getInstance().registerListener(this);
        executeHttpTask(new Object[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommentPublisher.getInstance().unregisterListener(this);
    }
}
