package com.valrabex.bt.activity.main.community;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;

final class CommunityPagerAdapter extends ExFragmentPagerAdapter {

    final CommunityFra the;

    public CommunityPagerAdapter(CommunityFra the, Context ctx, FragmentManager fm) {
        super(ctx, fm);
        this.the = the;
    }

    /**
     * 包含文章、晒单两页.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Stored on the owner so that later unread updates and refresh callbacks can reach
            // this page.
            the.topicFragment = CommunityFraPageTopicFra.newInstance(the.getActivity());
            // Pending unread data is handed over once and then cleared, so a recreated page does
            // not show it again.
            the.topicFragment.setUnreadMsg(the.pendingUnread);
            the.topicFragment.setPageListener(the);
            the.pendingUnread = null;
            return the.topicFragment;
        } else {
            // Page 1 is a new instance on every call, and no reference to it is kept.
            return CommunityFraPagePostFra.newInstance(the.getActivity());
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "文章" : "晒单";
    }
}
