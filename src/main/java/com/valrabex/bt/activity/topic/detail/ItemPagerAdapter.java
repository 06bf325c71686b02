package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.bean.topic.TopicInfo;

import java.util.List;

/**
 * The two tabs of a topic's detail pages, one page per title. In the topic page
 * (TopicItemPagerFra) the first tab lists the topic's products and the second the users' posts
 * picked for it; in the posts page (PostItemPagerFra) the tabs are the picked and the newest
 * posts. The pages send the host's pager listener on.
 */
public class ItemPagerAdapter extends ExFragmentPagerAdapter<String> {

    private final TopicItemPagerFra topicHost;
    private final PostItemPagerFra postHost;
    private final TopicInfo topicInfo;

    public ItemPagerAdapter(TopicItemPagerFra host, Context context, FragmentManager fm, TopicInfo topicInfo) {
        super(context, fm);
        this.topicHost = host;
        this.postHost = null;
        this.topicInfo = topicInfo;
    }

    public ItemPagerAdapter(PostItemPagerFra host, Context context, FragmentManager fm, TopicInfo topicInfo) {
        super(context, fm);
        this.topicHost = null;
        this.postHost = host;
        this.topicInfo = topicInfo;
    }

    public void setTitleList(List<String> titles) {
        setTitles(titles);
    }

    @Override
    public Fragment getItem(int position) {
        if (topicHost != null) {
            Activity activity = topicHost.getActivity();
            if (position == 0) {
                TopicListFra fragment = TopicListFra.newInstance(activity, topicInfo, position);
                fragment.setListener(topicHost.listener);
                fragment.setCallback(topicHost);
                return fragment;
            }
            PostListFra fragment = PostListFra.newInstance(activity, topicInfo, 1);
            fragment.setListener(topicHost.listener);
            return fragment;
        }
        // 精选 asks for the primary list (type 1), 最新 for the secondary one.
        PostListFra fragment = PostListFra.newInstance(postHost.getActivity(), topicInfo, position == 0 ? 1 : 2);
        fragment.setListener(postHost.listener);
        return fragment;
    }
}
