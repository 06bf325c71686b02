/*
 * Shows user search results in a paged list, where each row opens the user's profile or toggles
 * following. searchKeyword stores the keyword and requests only once ready is set.
 * onActivityCreated binds the list, sets ready and runs any stored non-empty keyword. Both
 * createRequest overloads build paged parameters from the current keyword. Hiding the fragment
 * cancels pending work and empties the list, so the next search starts from the first page.
 */
package com.valrabex.bt.activity.community.invite;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.R;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.adapter.community.SearchAdapter;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.BanTang.helper.FollowStateHelper;
import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.lib.http.RequestParams;

/**
 * description：邀请好友页面搜索结果页面.
 */
public class InviteFriendsSearchFra extends BtHttpFrameXlvFragment<InviteFriend> implements
                                                                                OnItemViewClickListener,
                                                                                ActionListener {
    private SearchAdapter adapter;
    private String keyword;
    /**
     * Set only in onActivityCreated, after the list is bound, so requests made before that are
     * held back.
     */
    private boolean ready;

    public static InviteFriendsSearchFra newInstance(Context context) {
        return (InviteFriendsSearchFra) instantiate(context,
                                                    InviteFriendsSearchFra.class.getName());
    }

    /**
     * The keyword is always stored first. With load true, used at creation, it requests only for a
     * non-empty keyword. With load false, used by searchKeyword, it requests only once ready. For
     * example, searchKeyword("abc") before creation sends nothing, and onActivityCreated later
     * sends "abc". After ready, even an empty keyword is sent.
     */
    private void search(String keyword, boolean load) {
        this.keyword = keyword;
        if (load) {
            if (!StringUtil.isEmpty(keyword)) {
                executeRequest();
            }
        } else {
            if (ready) {
                executeRequest();
            }
        }
    }

    @Override
    protected RequestParams createRequest(int page, int pageSize) {
        return new RequestParams(
                ApiUrls.getSearchUserParams(keyword,
                          page,
                           pageSize),
                InviteFriend.class);
    }

    @Override
    protected RequestParams createRequest(Object... params) {
        // Any call with no page arguments starts from the frame's start page and page size.
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    public void onItemViewClick(int position, View itemView) {
        InviteFriend item = adapter.getItem(position);
        // A position with no item is ignored.
        if (item != null) {
            switch (itemView.getId()) {
                case R.id.llItem:
                    PersonalAct.start(getActivity(), item.getUser_id());
                    break;
                case R.id.vFollowState:
                    FollowStateHelper.toggleFollow(item, adapter, this);
                    break;
            }
        }
    }

    @Override
    protected void onRequestStart() {
    }

    public void searchKeyword(String keyword) {
        search(keyword, false);
    }

    protected void onRequestFinish() {
    }

    @Override
    protected void initView() {
        setEmptyImage(R.drawable.ic_community_invite_friends_empty);
        getFrameView().setBackgroundColor(Color.WHITE);
        getXListView().setDivider(new ColorDrawable(Color.rgb(0xde, 0xde, 0xde)));
        getXListView().setDividerHeight(1);
        getXListView().setFooterDividersEnabled(true);
        adapter = new SearchAdapter();
        adapter.setOnItemViewClickListener(this);
        getXListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The frame's list is bound (and initView run) before the first search.
        bindListView();
        ready = true;
        // Shows the content view even before any result arrives.
        showContent();
        search(keyword, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Aborts HTTP tasks, stops refresh and load-more, resets to the start page and clears the
        // rows, so a hidden fragment keeps no stale results or page position.
        if (hidden) {
            abortAllHttpTask();
            cancelRefresh();
            cancelLoadMore();
            setCurrentPage(getPageStart());
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
