/*
 * Each position the pager asks for gets a new MessageListFra, filtered to a fixed list of notice
 * type codes and given a matching tab title. Both switches send every position from 2 upward to
 * the third page.
 */
package com.valrabex.bt.activity.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.activity.personal.MessageListFra;

/**
 * The older message tab's three pages: likes ("6"), comments ("4", "3", "10") and every other
 * notice type, as MessageCenterFra.selectTab maps them.
 */
class MessageTabAdapter extends ExFragmentPagerAdapter {

    final MessageCenterFra centerFragment;

    MessageTabAdapter(MessageCenterFra centerFragment, Context context, FragmentManager fm) {
        super(context, fm);
        this.centerFragment = centerFragment;
    }

    public void setDestroyItems(boolean destroy) {
        setFragmentItemDestoryEnable(destroy);
    }

    @Override
    public int getCount() {
        // The count is fixed at three. getItem and getPageTitle both treat every position from 2
        // up as the notices page, so raising only this number would repeat that page.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page passes the same true flag and trailing 0, so the pages differ only in their
        // type list.
        switch (position) {
            case 0:
                return MessageListFra.newInstance(getContext(), true, new String[]{"6"}, 0);
            case 1:
                return MessageListFra.newInstance(getContext(), true, new String[]{"4", "3", "10"}, 0);
            default:
                return MessageListFra.newInstance(getContext(), true,
                        new String[]{"1", "2", "8", "17", "9", "12", "16", "13", "15", "14", "11"}, 0);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "喜欢";
            case 1:
                return "评论";
            default:
                return "通知";
        }
    }
}
