/*
 * Shows a group's active users as one unpaged list. The request ignores page and size and always
 * asks for all active users of the "groupId" argument. The answer's list feeds the user rows, and
 * the single load starts once the activity exists.
 */
package com.valrabex.bt.activity.community.group;

import android.os.Bundle;

import com.valrabex.bt.activity.community.ComUserListPicerBaseFra;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.ComUserPicerListJsonResult;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * The active users of the group in the "groupId" argument, with their latest post pictures; the
 * whole list comes in one request.
 */
public class GroupActiverListFra extends ComUserListPicerBaseFra<ComUserPicerListJsonResult> {

    @Override
    protected HttpTaskParams getHttpTaskParams(int page, int pageSize) {
        // page and pageSize are unused, so every page asks for the same full list.
        return new HttpTaskParams(CommunityApi.groupActiveUsers(getArgumentString("groupId")), ComUserPicerListJsonResult.class);
    }

    @Override
    protected void initContentView() {
        // Pull-to-refresh and load-more are both switched off before the base builds the view,
        // because one request already returns every user.
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        super.initContentView();
    }

    @Override
    protected List<? extends ComUserPicer> getUserList(ComUserPicerListJsonResult jsonResult) {
        return jsonResult.getList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The single load starts here, with no extra task arguments.
        loadData(new Object[0]);
    }
}
