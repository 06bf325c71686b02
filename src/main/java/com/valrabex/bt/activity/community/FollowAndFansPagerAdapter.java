/*
 * Serves two list pages to a pager, making a new fragment each time a page is asked for. Each page
 * gets its own copy of the host activity's intent extras as its arguments, so both pages read the
 * same launch values.
 */
package com.valrabex.bt.activity.community;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;

/**
 * The follows page (0) and the fans page (1) of FollowAndFansListAct; both get the screen's
 * extras ("userId") as their arguments.
 */
class FollowAndFansPagerAdapter extends ExFragmentPagerAdapter<String> {

    private final Activity host;

    FollowAndFansPagerAdapter(Context context, Activity host, FragmentManager fm) {
        super(context, fm);
        this.host = host;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the fans page, so with a count of 2 only positions 0 and
        // 1 ever occur.
        Fragment fragment = position == 0 ? new FollowAndFansListAct.FollowListFra() : new FollowAndFansListAct.FansListFra();
        Bundle extras = host.getIntent().getExtras();
        // A Bundle is made even when there are no extras, so the fragment's arguments are never
        // null. Copying gives each page its own Bundle rather than one shared instance.
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        return fragment;
    }
}
