/*
 * Lists posts from followed users. The adapter is built with a header, because the flag is set
 * before the base onActivityCreated runs. An empty-state view is added to the frame and hidden in
 * setupListView. It is shown when a response carries recommended users, and a RecUserDialog is
 * then filled with them.
 */
package com.valrabex.BanTang.fragment.community;

import android.os.Bundle;
import android.view.View;

import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.community.ChoiceList;
import com.valrabex.BanTang.dialog.RecUserDialog;
import com.valrabex.lib.http.RequestParams;

/**
 * 好友帖子列表
 * 
 */
public class FollowFra extends BasePostListFra {

    private View emptyView;

    RecUserDialog recUserAdapter;

    @Override
    protected RequestParams showHint(int startPage, int pageSize) {
        return new RequestParams(ApiUrls.followPosts(startPage, pageSize, ""), ChoiceList.class);
    }

    @Override
    protected RequestParams createRequest(Object... params) {
        return showHint(getStartPage(), getPageSize());
    }

    @Override
    protected boolean loadChoice(Object response) {
        return onChoiceLoaded((ChoiceList) response);
    }

    @Override
    protected boolean onChoiceLoaded(ChoiceList response) {
        // Each response that carries recommended users builds a new dialog and replaces the old
        // one.
        if (response.getRec_users() != null) {
            recUserAdapter = new RecUserDialog(getActivity());
            recUserAdapter.setUsers(response.getRec_users());
            recUserAdapter.setOnFollowListener(new RecUserFollowListener(this));
            // The empty view is made in setupListView, so it exists by the time a response is
            // handled.
            ViewUtils.showView(emptyView);
        }

        return super.onChoiceLoaded(response);
    }

    private void requestRecUsers(String tag) {
        // Sends a follow request for the given id on task id 1.
        executeHttpTask(1, ApiUrls.followUser(tag), new FollowUserListener(this, String.class));
    }

    @Override
    protected void setupListView() {
        super.setupListView();

        // Inflated without a parent and then added to the frame's content.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_follow, null);
        emptyView.findViewById(R.id.tvEmptyCommit).setOnClickListener(new EmptyCommitClickListener(this));
        getFrameView().addContentView(emptyView);
        ViewUtils.hideView(emptyView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must come before the base call, which sets up the list and builds the adapter.
        setHasHeader(true);
        super.onActivityCreated(savedInstanceState);
    }

}
