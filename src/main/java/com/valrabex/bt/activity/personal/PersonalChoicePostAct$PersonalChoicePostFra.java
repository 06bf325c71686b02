/*
 * Shows a paged list of a user's recommended posts. If the "userId" argument is the logged-in
 * user's own id, it requests the own-posts endpoint; otherwise it requests that user's posts by
 * id. readArguments creates the PostDetailPairAdapter, setupViews attaches it to the list, and
 * onActivityCreated binds the list and starts the first request.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.favorite.PostDetailPairAdapter;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

/**
 * 用户的推荐帖子列表
 */
public class PersonalChoicePostAct$PersonalChoicePostFra extends BtHttpFrameXlvFragment {

    private String userId;
    private boolean isSelf;
    PostDetailPairAdapter adapter;

    @Override
    protected void setupHeader() {
    }

    @Override
    protected ApiRequest createRequest(int page, int pageSize) {
        // page and pageSize come from the paging base class, so each call fetches one page.
        return isSelf ? new ApiRequest(ApiUrls2.getOwnChoicePosts(page, pageSize), PublishPost.class)
                : new ApiRequest(ApiUrls2.getUserChoicePosts(userId, page, pageSize), PublishPost.class);
    }

    protected List<?> extractList(PublishPost bundle) {
        return bundle.getList();
    }

    @Override
    protected List getListFromResult(Object data) {
        // Each page result arrives as a PublishPost, and its inner list is what gets rendered.
        return extractList((PublishPost) data);
    }

    @Override
    protected void readArguments() {
        this.userId = getArguments().getString("userId");
        isSelf = BtApp.getInstance().getLoginUser().getUser_id().equals(userId);
        adapter = new PostDetailPairAdapter();
        adapter.setOnItemClickListener(new PostItemListener(this));
    }

    @Override
    protected void setupViews() {
        setEmptyImage(R.drawable.ic_empty_post);
        setEmptyText(R.string.empty_post_tip);
        getListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        executeRequest();
    }
}
