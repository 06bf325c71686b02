package com.valrabex.bt.activity.personal;

import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.personal.UserListAdapter;
import com.valrabex.bt.bean.pesonal.FollowList;
import com.valrabex.bt.event.user.UserChangeEvent;
import com.valrabex.bt.event.user.UserChangeListener;
import com.valrabex.bt.event.user.UserChangeNotifier;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

/**
 * Paged user list. Its request comes from the host, which must be a BaseUserListAct or the cast
 * fails.
 */
public class BaseUserListAct$BaseUserListFra extends BtHttpFrameXlvFragment implements UserChangeListener {
    UserListAdapter adapter;
    @Override
    protected ApiRequest getPageRequest(int pageno, int size) {
        return ((BaseUserListAct) getActivity()).getUserListRequest(pageno, size);
    }
    protected List<?> extractList(FollowList entry) {
        return entry.getList();
    }
    @Override
    public void onUserChanged(UserChangeEvent event) {
        // Updates are skipped once finishing.
        if (!isFinishing()) {
            adapter.updateUser(event);
        }
    }
    @Override
    protected List getInvalidateList(Object entry) {
        return extractList((FollowList) entry);
    }
    @Override
    protected void initData() {
        adapter = new UserListAdapter();
        adapter.setOnItemClickListener(new UserItemClickListener(this));
        getListView().setAdapter(adapter);
    }
    @Override
    protected ApiRequest getRequest(Object... args) {
        // The first load uses the same page index and limit as later paging.
        return getPageRequest(getPageIndex(), getPageLimit());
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
        initListView();
        // Released in onDestroy; keep the pair matched so the notifier drops this fragment.
        UserChangeNotifier.getInstance().register(this);
        executeFrameRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        UserChangeNotifier.getInstance().unregister(this);
    }
}
