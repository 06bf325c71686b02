package com.valrabex.bt.activity.community.group;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;

/**
 * The two post tabs of a group: page 0 its hot posts, page 1 all of them.
 */
class GroupDetailPagerAdapter extends ExFragmentPagerStateAdapter<String> {

    final GroupDetailActFra host;

    GroupDetailPagerAdapter(GroupDetailActFra host, Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {
        return GroupDetailPageFra.newInstance(getContext(), host.getArgumentString("groupId"), position);
    }

    /** The fragment of the page, made when it does not exist yet. */
    public GroupDetailPageFra getPageFragment(ViewPager pager, int position) {
        return (GroupDetailPageFra) instantiateItem(pager, position);
    }
}
