/*
 * Hosts a two-tab ViewPager of a topic's posts under a tab strip. The topic read from the
 * arguments in initData is handed to an ItemPagerAdapter built on the child fragment manager, so
 * initData has to run before initContentView. initContentView gives the adapter two fixed tab
 * titles and binds the TabStripIndicator to the pager. The layout is attached in onActivityCreated
 * through setContentLayout.
 */
package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.List;

public class PostItemPagerFra extends JzydFragment implements OnPageChangeListener, OnItemViewClickListener
{
    TopicInfo topicInfo;

    private TabStripIndicator tabIndicator;
    private ViewPager viewPager;
    private ItemPagerAdapter pagerAdapter;

    PublishListener listener;


    /**
     * Copies the host activity's intent extras into a new Bundle, then adds the topic under
     * "TopicItem" and the index under "position". Fragment.instantiate creates the fragment by
     * class name with that Bundle as its arguments.
     */
    public static PostItemPagerFra newInstance(Activity activity, TopicInfo topicInfo, int index)
    {
        Bundle data = new Bundle(activity.getIntent().getExtras());
        data.putSerializable("TopicItem", topicInfo);
        data.putSerializable("position", index);
        return (PostItemPagerFra) Fragment.instantiate(activity, PostItemPagerFra.class.getName(), data);
    }

    @Override
    public void onItemViewClick(int position, View v)
    {

    }

    public void setListener(PublishListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void initData()
    {
        // A missing "TopicItem" argument leaves topicInfo null, and the adapter below then
        // receives null.
        topicInfo = (TopicInfo) getArguments().getSerializable("TopicItem");
    }

    @Override
    protected void initTitleView()
    {

    }

    @Override
    protected void initContentView()
    {
        // Sizes the spacer to the title bar height so the tabs sit below the title bar.
        findView(IdRes.title_space).getLayoutParams().height = getTitleBarHeight();
        viewPager = (ViewPager) findView(IdRes.view_pager);
        pagerAdapter = new ItemPagerAdapter(this, getActivity(), getChildFragmentManager(), topicInfo);
        List<String> lTabTitleList = new ArrayList<String>(2);
        lTabTitleList.add("精选");
        lTabTitleList.add("最新");
        // Titles are set before setAdapter, so the pager already has them when the indicator reads
        // its pages.
        pagerAdapter.setTitleList(lTabTitleList);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator = (TabStripIndicator) findView(IdRes.tab_indicator);
        tabIndicator.setShouldExpand(true);
        tabIndicator.setStyle(FooterStyle.getDefault());
        // The indicator is bound only after the pager has its adapter; refresh then builds one tab
        // per page, two here.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.refresh();
        tabIndicator.setOnItemViewClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The content layout is attached here rather than at view creation, so the views that
        // initContentView looks up exist only after this call.
        setContentLayout(LayoutRes.fragment_post_item_pager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
