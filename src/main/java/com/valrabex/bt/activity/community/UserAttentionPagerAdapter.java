/*
 * A pager adapter with exactly two pages: topics, titled "文章", at position 0, and posts, titled
 * "晒单", at every other position.
 */
package com.valrabex.bt.activity.community;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.fragment.post.user.PostListUserAttentionFra;
import com.valrabex.bt.fragment.topic.user.TopicListUserAttentionFra;

class UserAttentionPagerAdapter extends ExFragmentPagerAdapter<String> {

    public UserAttentionPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; any position other than 0 yields the post list.
        return position == 0 ? new TopicListUserAttentionFra() : new PostListUserAttentionFra();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "文章" : "晒单";
    }
}
