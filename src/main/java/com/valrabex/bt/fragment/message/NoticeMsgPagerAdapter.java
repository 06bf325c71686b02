/*
 * Supplies the three tabs of the notice centre: a notice list with the board header, a second
 * notice list without it, and the push list. getItem creates a new fragment for each position, and
 * getPageTitle must keep the same position order.
 */
package com.valrabex.bt.fragment.message;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.core.AppConstants;

final class NoticeMsgPagerAdapter extends ExFragmentPagerAdapter {
    final NoticeMsgCenterFra centerFragment;

    public NoticeMsgPagerAdapter(NoticeMsgCenterFra centerFragment, Context context, FragmentManager fm) {
        super(context, fm);
        this.centerFragment = centerFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        BtHttpFrameXlvFragment fragment = null;
        switch (position) {
            case 0:
                // Both notice lists use the cache. Only position 0 asks for board data, so only
                // that tab gets the header.
                fragment = NoticeMsgListFra.newInstance(getContext(),
                        new String[]{"1", "2", "8", "17", "9", "12", "16", "13", "6", "15"}
                        , true, true, AppConstants.aliasedAppConfigInt);
                break;
            case 1:
                fragment = NoticeMsgListFra.newInstance(getContext(),
                        new String[]{"4", "3", "14", "10", "11"}
                        , true, false, AppConstants.aliasedAppConfigInt);
                break;
            // Catches every position from 2 up, though getCount limits positions to 0–2.
            default:
                fragment = NoticePushListFra.newInstance(getContext());
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "通知";
            case 1:
                return "评论";
            default:
                return "推送";
        }
    }
}
