package com.valrabex.bt.activity.topic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.bean.topic.TopicInfo;

import java.util.List;

/**
 * The stacked pages of TopicInfoWebFra's vertical pager: the article with its comments on top and,
 * when the topic has related products, those products below. Both move the pager through the
 * fragment.
 */
class TopicInfoWebFra$TopicItemPagerAdapter extends ExFragmentPagerAdapter<Object> {

    final TopicInfoWebFra fragment;
    private final TopicInfo topicInfo;
    private final RelativeProductInfo relativeInfo;
    private List<String> urls;

    TopicInfoWebFra$TopicItemPagerAdapter(TopicInfoWebFra fragment, Context context, FragmentManager fm,
            TopicInfo topicInfo, RelativeProductInfo relativeInfo) {
        super(context, fm);
        this.fragment = fragment;
        this.topicInfo = topicInfo;
        this.relativeInfo = relativeInfo;
    }

    /** The related products' ids; without any the page of related products is left out. */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null || urls.isEmpty() ? 1 : 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            TopicInfoWebTopFra page = TopicInfoWebTopFra.newInstance(fragment.getActivity(), topicInfo);
            page.setPublishListener(fragment);
            return page;
        }
        TopicInfoWebRelativeFra page = TopicInfoWebRelativeFra.newInstance(fragment.getActivity(), relativeInfo);
        page.setDetailListener(fragment);
        return page;
    }
}
