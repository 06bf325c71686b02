/*
 * Search page for users, which lists CUser rows fetched by encoded key and page. Tapping a follow
 * button asks FollowManager to update that user's follow state. Any other tap opens the user's
 * personal page and sends a search pingback. From onActivityCreated until onDestroy it listens to
 * FollowManager so follow changes are reflected in the adapter.
 */
package com.valrabex.bt.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.adapter.user.UserListAdapter;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.http.BeanRequest;

import java.util.List;

public class UserResultPageFra extends BaseResultPageFra<List<CUser>> implements AccountChangeListener {
    private UserListAdapter userAdapter;

    public static UserResultPageFra newInstance(Context context, String searchKey, int position) {
        Bundle args = new Bundle();
        args.putString("searchKey", searchKey);
        args.putInt("position", position);

        return (UserResultPageFra) Fragment.instantiate(context, UserResultPageFra.class.getName(), args);
    }

    /* Event Listener */
    @Override
    public void onFollowStateChanged(FollowEvent followEvent) {
        // Events that arrive while the page is finishing are dropped, but a null event is still
        // passed on.
        if (isFinishing()) {
            return;
        }

        userAdapter.updateFollowState(followEvent);
    }

    /* Data Handling */
    @Override
    protected BaseListAdapter createAdapter() {
        userAdapter = new UserListAdapter();
        userAdapter.setOnItemClickListener(this);
        return userAdapter;
    }

    @Override
    public void dispatchItemClick(int position, View view) {
        // Unlike the other pages, user is not null-checked before use.
        CUser user = userAdapter.getItem(position);

        // The tapped view's id picks follow versus open, so view must not be null.
        if (view.getId() == ViewIds.followButton) {
            FollowManager
                    .getInstance()
                    .updateFollow(user);
        } else {
            PersonalAct.start(getActivity(), user.getUser_id());
            requestSearchPage("5", user.getUser_id(), "2");
        }

    }

    @Override
    protected BeanRequest createRequest(int pageNo, int pageSize) {
        return new BeanRequest(UserApi.searchUsers(getSearchKey(), pageNo, pageSize), CUser.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getListView().setAdapter(userAdapter);
        // Sets the same limit of 20 that the base initViews already set.
        setPageLimit(20);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Added after super so the list and first load are in place before events arrive.
        FollowManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onActivityCreated.
        FollowManager.getInstance().removeListener(this);
    }
}
