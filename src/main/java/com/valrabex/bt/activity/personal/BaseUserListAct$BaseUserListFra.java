/*
 * Pages a list of users whose request comes from the hosting BaseUserListAct via
 * getUserListRequest(page, size), then pulls the list out of each ComUserListJsonResult. While
 * alive it is registered with FollowManager, and follow events update the rows' follow state. The
 * list view is bound and registration done in onActivityCreated before the first refresh;
 * registration is removed in onDestroy.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.user.UserListAdapter;
import com.valrabex.bt.bean.community.ComUserListJsonResult;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public class BaseUserListAct$BaseUserListFra extends BtHttpFrameXlvFragment implements AccountChangeListener {
    UserListAdapter adapter;
    @Override
    protected ApiRequest createRequest(int pageno, int size) {
        // The host activity must be a BaseUserListAct, or this cast throws.
        return ((BaseUserListAct) getActivity()).getUserListRequest(pageno, size);
    }
    protected List<?> extractList(ComUserListJsonResult entry) {
        return entry.getList();
    }
    @Override
    public void onFollowChanged(FollowEvent event) {
        // Events arriving while finishing are dropped so the adapter is not touched during
        // teardown.
        if (!isFinishing()) {
            adapter.updateFollowStatus(event);
        }
    }
    @Override
    protected List getListFromResult(Object entry) {
        return extractList((ComUserListJsonResult) entry);
    }
    @Override
    protected void initData() {
        adapter = new UserListAdapter();
        adapter.setOnItemClickListener(new UserItemClickListener(this));
        getListView().setAdapter(adapter);
    }
    @Override
    protected ApiRequest getRequest(Object... args) {
        return createRequest(getPageIndex(), getPageLimit());
    }
    @Override
    protected void initTitleView() {

    }
    @Override
    protected void initContentView() {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view is bound before the first refresh so loaded pages have somewhere to go.
        bindListView();
        FollowManager.getInstance().register(this);
        executeFrameRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        FollowManager.getInstance().unregister(this);
    }
}
