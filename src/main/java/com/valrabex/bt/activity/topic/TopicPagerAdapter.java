/*
 * Two-page fragment pager for a category's topic list. Each getItem call builds a new
 * TopicListCategoryFra for the activity's category id, passing true only for page 0. Page 0 is
 * titled 最新 (latest), and any other position is titled 最热 (hottest).
 */
package com.valrabex.bt.activity.topic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;

final class TopicPagerAdapter extends ExFragmentPagerAdapter {
    final TopicListForCategorySceneAct activity;

    public TopicPagerAdapter(TopicListForCategorySceneAct activity, Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        TopicListForCategorySceneAct.TopicListCategoryFra listFragment = new TopicListForCategorySceneAct.TopicListCategoryFra(activity.category.getId(), position == 0);
        return listFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "最新" : "最热";
    }
}
