/*
 * Shows phone contacts in groups within an expandable list, filled by a ContactRelationLoader
 * instead of an HTTP request. The load starts in onActivityCreated, and results pass through
 * invalidateContent to showContacts. showContacts stores the full result, fills the adapter,
 * expands every group and reports whether anything is listed. searchContacts filters that stored
 * result by nickname, and an empty keyword restores it. Rows in type 2 groups open profiles or
 * toggle following, while type 1 rows send an SMS invite.
 */
package com.valrabex.bt.activity.community.invite;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.rentalor.adapter.OnChildViewClickListener;
import com.rentalor.util.DisplayInfo;
import com.rentalor.util.IntentUtil;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.R;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.community.InviteFriendAdapter;
import com.valrabex.BanTang.api.loader.ContactRelationLoader;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.BanTang.helper.FollowStateHelper;
import com.valrabex.BanTang.helper.InviteShareHelper;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友/手机联系人
 */
public class InviteFriendsRelationPhoneContactFra extends BtHttpFrameVFragment
        implements ExpandableListView.OnGroupClickListener, OnChildViewClickListener {

    /**contact expandable list.*/
    private ExpandableListView contactList;
    /**contact expandable adapter.*/
    private InviteFriendAdapter contactAdapter;
    /**
     * The loader in progress; non-null means a load was started and has not been stopped.
     */
    ContactRelationLoader contactLoader;
    /**all contact pkgs*/
    private List<InviteFriendPkg> allPkgs;

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        getFrameView().setBackgroundColor(Color.WHITE);

        //空状态
        setEmptyImage(R.drawable.ic_community_invite_friends_empty);

        contactList = (ExpandableListView) findViewById(R.id.elv);
        contactList.setDivider(new ColorDrawable(0xffdedede));
        contactList.setChildDivider(new ColorDrawable(0xffdedede));
        contactList.setDividerHeight(1);
        // The listener consumes every group click, so groups stay expanded.
        contactList.setOnGroupClickListener(this);

        contactAdapter = new InviteFriendAdapter(getActivity());
        contactAdapter.setOnChildViewClickListener(this);
        contactList.setAdapter(contactAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout provides the R.id.elv list that initContentView looks up.
        setContentView(ViewUtils.createExpandableListLayout(getActivity(), R.id.elv));
        startContactLoad();
    }

    /**
     * 点击列表item
     */
    @Override
    public void onChildViewClick(int groupPosition, int childPosition, View clickView) {
        InviteFriendPkg pkg = contactAdapter.getGroupData(groupPosition);
        InviteFriend friend = contactAdapter.getChild(groupPosition, childPosition);

        if (pkg != null) {
            // The group's type decides which click ids mean anything; other types and ids are
            // ignored.
            if (pkg.getType() == 2) {//圈友
                switch (clickView.getId()) {
                    case ViewIds.avatar://头像
                    case ViewIds.nickname://title
                        PersonalAct.start(getActivity(), friend.getUser_id());
                    break;
                    case ViewIds.follow://关注
                        FollowStateHelper.toggleFollow(friend, contactAdapter, this);
                    break;
                }
            }
            else if (pkg.getType() == 1) {//通讯录好友
                switch (clickView.getId()) {
                    case ViewIds.follow://短信邀请
                        // Opens an SMS to the contact's phone number with the invite link as the
                        // body.
                        IntentUtil.sendSms(friend.getPhone(), InviteShareHelper.getInviteUrl());

                        logEvent("CLICK_INVITE_FRIENDS_PHONE_CONTACT");
                    break;
                }
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true stops the default expand and collapse behaviour.
        return true;
    }

    /**联系人由加载器获取,不使用http请求*/
    @Override
    protected HttpTaskParams getHttpTaskParams(Object... objs) {
        // No HTTP task exists for this screen, so no parameters are returned.
        return null;
    }

    protected boolean showContacts(List<InviteFriendPkg> result) {
        allPkgs = result;
        contactAdapter.setData(result);
        // Invalidates the data rather than signalling a change, so the list rebuilds from the new
        // groups.
        contactAdapter.notifyDataSetInvalidated();
        expandAllGroups();
        // true when at least one group is listed; an empty result gives false.
        return !contactAdapter.isEmpty();
    }

    @Override
    protected boolean invalidateContent(Object t) {
        // The loader callbacks below always pass a List<InviteFriendPkg>, so the cast holds.
        return showContacts((List<InviteFriendPkg>) t);
    }

    /**搜索通讯录联系人*/
    public void searchContacts(String keyword) {
        // Whitespace is trimmed first, so a keyword of only spaces restores the full list.
        keyword = StringUtil.trim(keyword);
        List<InviteFriendPkg> searchResult = null;
        if (StringUtil.isEmpty((CharSequence) keyword)) {
            searchResult = allPkgs;
        }
        else {
            searchResult = filterFriends(keyword);
        }
        contactAdapter.setData(searchResult);

        // Resetting the adapter rebuilds the list before every group is expanded again.
        contactList.setAdapter(contactAdapter);
        expandAllGroups();
    }

    /**
     * 过滤好友
     */
    private List<InviteFriendPkg> filterFriends(String keyword) {
        // Before the first load, allPkgs is null and the search finds nothing.
        List<InviteFriendPkg> searchResult = new ArrayList<InviteFriendPkg>();
        if (allPkgs == null) {
            return searchResult;
        }

        //从全部联系人中过滤
        for (int i = 0; i < allPkgs.size(); i++) {
            InviteFriendPkg pkg = allPkgs.get(i);
            // Each source group yields a new group of the same type holding only the matches, so
            // allPkgs itself is not changed.
            InviteFriendPkg rpkg = new InviteFriendPkg();
            rpkg.setType(pkg.getType());

            for (int m = 0; m < pkg.pkgSize(); m++) {
                InviteFriend contact = pkg.getFriend(m);
                // The match is a case-sensitive substring test on the nickname; for example, "an"
                // matches "Dan" but not "DAN".
                if (contact.getNickname().contains(keyword)) {
                    rpkg.addFriend(contact);
                }
            }

            // Groups without a match are left out of the result.
            if (rpkg.pkgSize() > 0) {
                searchResult.add(rpkg);
            }
        }

        return searchResult;
    }

    @Override
    protected void onFrameRefresh() {
        // The network check runs before a refresh even though contacts are read locally.
        if (DisplayInfo.isNetworkNone()) {
            showToast(R.string.toast_network_none);
        }
        else {
            // Stopping first clears contactLoader, so the null guard in startContactLoad allows a
            // new load.
            stopContactLoad();
            startContactLoad();
        }
    }

    /**
     * 启动手机联系人加载.
     */
    private void startContactLoad() {
        // Starts a load only if none exists; onFrameRefresh stops the old loader first.
        if (contactLoader == null) {
            contactLoader = new ContactRelationLoader();
            contactLoader.setOnLoadListener(new ContactRelationLoader.OnLoadListener() {
                @Override
                public void onRelationsForResult(List<InviteFriendPkg> pkgs) {
                    // Results from the loader go through the same path as the frame base's content
                    // updates.
                    invalidateContent(pkgs);
                }

                @Override
                public void onEmptyRelation() {
                    // An empty relation becomes an empty list, which clears the adapter and makes
                    // showContacts return false.
                    invalidateContent(new ArrayList<InviteFriendPkg>());
                }
            });
            // The loader gets the application context, which outlives this fragment's activity.
            contactLoader.startLoad(getActivity().getApplicationContext());
        }
    }

    /**
     * 停止手机联系人加载.
     */
    private void stopContactLoad() {
        if (contactLoader != null) {
            contactLoader.stopLoad();
            contactLoader = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // A plain pause keeps loading; the load is stopped only when the activity is finishing.
        if (isActivityFinishing()) {
            stopContactLoad();
        }
    }

    /**
     * 展开所有group
     */
    private void expandAllGroups() {
        // Expansion is redone after every data change, because new groups start collapsed.
        if (!contactAdapter.isEmpty()) {
            for (int i = 0; i < contactAdapter.getGroupCount(); i++) {
                contactList.expandGroup(i);
            }
        }
    }
}
