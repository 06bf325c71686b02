package com.valrabex.bt.activity.topic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.activity.topic.detail.PostItemPagerFra;
import com.valrabex.bt.activity.topic.detail.TopicItemPagerFra;
import com.valrabex.bt.bean.topic.TopicInfo;

/**
 * The two stacked pages of TopicDetailFra's vertical pager: the topic (its header and products)
 * on top, the users' posts for it below. Both move the pager through the fragment.
 */
class TopicDetailFra$TopicItemPagerAdapter extends ExFragmentPagerAdapter<Object> {

    final TopicDetailFra fragment;
    private final TopicInfo topicInfo;

    TopicDetailFra$TopicItemPagerAdapter(TopicDetailFra fragment, Context context, FragmentManager fm, TopicInfo topicInfo) {
        super(context, fm);
        this.fragment = fragment;
        this.topicInfo = topicInfo;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            TopicItemPagerFra page = TopicItemPagerFra.newInstance(fragment.getActivity(), topicInfo, position);
            page.setListener(fragment);
            return page;
        }
        PostItemPagerFra page = PostItemPagerFra.newInstance(fragment.getActivity(), topicInfo, position);
        page.setListener(fragment);
        return page;
    }
}
