package com.valrabex.bt.activity.community;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valrabex.bt.activity.main.community.CommunityFraPageTopicFra;
import com.valrabex.bt.bean.community.GroupMsgPkg;

/**
 * The square page of the older community tab: the community articles page (banners, feed and the
 * unread hint of the group messages).
 */
public class MainTabSquareFra extends CommunityFraPageTopicFra {

    public static MainTabSquareFra newInstance(Context ctx) {
        return (MainTabSquareFra) Fragment.instantiate(ctx, MainTabSquareFra.class.getName());
    }

    public void refreshData() {
        refresh();
    }

    public void setGroupMsgPkg(GroupMsgPkg msgPkg) {
        updateUnreadMsg(msgPkg);
    }
}
