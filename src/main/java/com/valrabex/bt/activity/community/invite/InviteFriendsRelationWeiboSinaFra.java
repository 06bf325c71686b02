/*
 * Shows the user's Sina Weibo friends as grouped rows in an ExpandableListView. onActivityCreated
 * installs the list, whose id initView looks up, and starts a SinaFriendLoader with the stored
 * social account's user id and access token. Loaded packages reach updateList through
 * handleResult, which swaps the adapter data and expands every group. Group clicks are consumed so
 * groups stay open, and child clicks act only inside packages of type 2. stopLoading and
 * startLoading share relationLoader, which is non-null only while a load is active.
 */
package com.valrabex.bt.activity.community.invite;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.rentalor.adapter.OnChildViewClickListener;
import com.rentalor.util.DisplayInfo;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.R;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.community.InviteFriendAdapter;
import com.valrabex.BanTang.api.sns.SinaFriendLoader;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.BanTang.helper.FollowStateHelper;
import com.valrabex.lib.http.RequestParams;
import com.valrabex.lib.zsns.account.SocialAccount;

import java.util.List;

/**
 * description：邀请好友页面新浪微博好友列表.
 */
public class InviteFriendsRelationWeiboSinaFra extends BtHttpFrameVFragment
                                               implements OnGroupClickListener,
                                                          OnChildViewClickListener {
    private ExpandableListView expandList;

    SinaFriendLoader relationLoader;
    private InviteFriendAdapter adapter;

    private void startLoading() {
        // Ensures only one loader runs at a time; a second call does nothing until stopLoading
        // clears the field.
        if (relationLoader == null) {
            SocialAccount account = SocialAccount.get(getActivity().getApplicationContext());
            relationLoader = new SinaFriendLoader(getActivity().getApplicationContext());
            relationLoader.setListener(new RelationLoadListener(this));
            relationLoader.load(account.getUserId(), account.getAccessToken());
        }
    }

    private void expandAllGroups() {
        // Expands each group index in turn. New data arrives collapsed, so updateList calls this
        // after every swap.
        if (!adapter.isEmpty()) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandList.expandGroup(i);
            }
        }
    }


    private void stopLoading() {
        if (relationLoader != null) {
            // Cancels the running load and clears the field so the next startLoading builds a
            // fresh loader.
            relationLoader.cancel();
            relationLoader = null;
        }
    }

    @Override
    protected void onFrameRefresh() {
        // Without a network it only shows a toast. Otherwise any running load is cancelled first,
        // so a refresh always starts over.
        if (DisplayInfo.isNetworkUnavailable()) {
            showToast(R.string.toast_network_none);
        } else {
            stopLoading();
            startLoading();
        }
    }

    @Override
    protected RequestParams createRequest(Object... params) {
        return null;
    }

    protected void onRequestStart() {
    }

    protected boolean handleResult(Object data) {
        // The result is cast unchecked to a list of packages before the swap.
        return updateList((List<InviteFriendPkg>) data);
    }

    @Override
    public void onChildViewClick(int groupPosition, int childPosition, View childView) {
        InviteFriendPkg pkg = adapter.getGroupData(groupPosition);
        InviteFriend child = adapter.getChild(groupPosition, childPosition);
        // Only packages of type 2 react: the avatar or nickname opens that user's profile, and the
        // follow view toggles the follow state through the adapter.
        if (pkg != null && pkg.getType() == 2) {
            if (childView.getId() == ViewIds.avatar || childView.getId() == ViewIds.nickname) {
                PersonalAct.start(getActivity(), child.getUser_id());
            } else if (childView.getId() == ViewIds.follow) {
                FollowStateHelper.toggleFollow(child, adapter, this);
            }
        }
    }

    /**
     * description：更新列表.
     */
    protected boolean updateList(List<InviteFriendPkg> list) {
        adapter.setData(list);
        // Invalidates rather than just notifying a change, because the whole group set is
        // replaced.
        adapter.notifyDataSetInvalidated();
        expandAllGroups();
        // Reports whether the adapter holds any rows after the swap.
        return !adapter.isEmpty();
    }

    protected void onRequestFinish() {
    }

    @Override
    protected void initView() {
        getFrameView().setBackgroundColor(Color.WHITE);
        setEmptyImage(R.drawable.ic_community_invite_friends_empty);
        expandList = (ExpandableListView) findViewById(R.id.elv);
        expandList.setDivider(new ColorDrawable(Color.rgb(0xde, 0xde, 0xde)));
        expandList.setChildDivider(new ColorDrawable(Color.rgb(0xde, 0xde, 0xde)));
        expandList.setDividerHeight(1);
        expandList.setHeaderDividersEnabled(true);
        expandList.setFooterDividersEnabled(true);
        expandList.setOnGroupClickListener(this);
        adapter = new InviteFriendAdapter(getActivity());
        adapter.setOnChildViewClickListener(this);
        expandList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The created list carries R.id.elv, the id initView looks up.
        setContentView(ViewUtils.createExpandableListView(getActivity(), R.id.elv));
        startLoading();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes every group click, so groups cannot be collapsed.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the load only when the screen is finishing. A plain pause keeps it running.
        if (isFinishing()) {
            stopLoading();
        }
    }
}
