/*
 * Builds the topic detail screen. It stacks a topic header above a two-tab ViewPager inside a
 * ScrollableLayout, and floats a share panel and a publish button over the content. initData reads
 * the topic, and initContentView wires the share helper, header, scroll layout, adapter and tab
 * strip. onActivityCreated attaches the layout and then pushes the topic to the header and to the
 * host TopicDetailAct. When a page is selected, the scroll layout's helper is pointed at that
 * page's ScrollableContainer so vertical scrolling follows the visible list. Share requests that
 * arrive through ShareListener go to ShareHelper, and publishing opens the image picker with the
 * topic's id and tags.
 */
package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewParamsUtil;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.pimage.PImagePickerActivity;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicHeader;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.widget.ShareHelper;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情页
 */
public class TopicItemPagerFra extends JzydFragment implements OnPageChangeListener, OnItemViewClickListener, ShareListener
{
    TopicInfo topicInfo;

    private TopicHeader topicHeader;
    ScrollableLayout scrollLayout;
    View headerDivider;
    private TabStripIndicator tabIndicator;
    private ViewPager viewPager;
    private ItemPagerAdapter pagerAdapter;

    PublishListener listener;

    private ShareHelper shareHelper;

    /**
     * Arguments are the host activity's intent extras plus "TopicItem" and "position".
     */
    public static TopicItemPagerFra newInstance(Activity activity, TopicInfo topicInfo, int position)
    {
        Bundle data = new Bundle(activity.getIntent().getExtras());
        data.putSerializable("TopicItem", topicInfo);
        data.putSerializable("position", position);
        return (TopicItemPagerFra) Fragment.instantiate(activity, TopicItemPagerFra.class.getName(), data);
    }

    /**
     * The button floats at the bottom-right corner, 16dp above the bottom and 12dp from the right,
     * with both margins converted to pixels. Its click handler receives this fragment.
     */
    private void addPublishButton()
    {
        ImageView imgPublish = new ImageView(getActivity());
        imgPublish.setImageResource(DrawableIds.transparent_bg);
        imgPublish.setOnClickListener(new PublishClickListener(this));
        FrameLayout.LayoutParams layoutParamsTemp =  ViewParamsUtil.newWrapParams();
        layoutParamsTemp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParamsTemp.bottomMargin = DensityUtil.dip2px(16.0F);
        layoutParamsTemp.rightMargin = DensityUtil.dip2px(12.0F);
        getDecorLayout().addFloatView(imgPublish, layoutParamsTemp);
    }

    final void publishTopic()
    {
        // Does nothing without a topic. The tag string is split on commas and passed with the
        // topic id to the picker. The event is tracked only when the picker is launched.
        if ( topicInfo != null )
        {
            String lTags = topicInfo.getTags();
            PImagePickerActivity.startPublish(getActivity(), topicInfo.getId(), TextUtil.split(lTags, ","));
            trackEvent("CLICK_TOPIC_DETAIL_PUBLISH");
        }
    }

    @Override
    public void onItemViewClick(int position, View v)
    {

    }

    public void setListener(PublishListener listener)
    {
        this.listener = listener;
    }

    public void updateTopicInfo(TopicInfo topicInfo)
    {
        try
        {
            // Before initContentView creates the header, or when the given info is null, the call
            // does nothing.
            if (topicHeader!=null&&topicInfo!=null){
                topicHeader.setTopicInfo(topicInfo);
                // The host is cast to TopicDetailAct. A host of any other type throws
                // ClassCastException, which the catch below only prints.
                if(getActivity()!=null){
                    ((TopicDetailAct)getActivity()).setTopicInfo(topicInfo);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    // ShareListener
    @Override
    public void onShare(String imgPath, String TopicShareUrl)
    {
        // Passes the image path and share URL straight to ShareHelper with a share type of 1.
        shareHelper.share(imgPath, TopicShareUrl, 1);
    }

    @Override
    protected void initData()
    {
        this.topicInfo = (TopicInfo) getArguments().getSerializable("TopicItem");
    }

    @Override
    protected void initTitleView()
    {
        getTitleView().setBackgroundResource(DrawableIds.title_bg);
    }

    @Override
    protected void initContentView()
    {
        // The share panel is floated below the title view by setting its top margin to the title
        // view's height.
        shareHelper = new ShareHelper(getActivity());
        FrameLayout.LayoutParams layoutParamsShare =  ViewParamsUtil.newMatchWrapParams();
        layoutParamsShare.topMargin =  getDecorLayout().getTitleViewHeight();
        getDecorLayout().addFloatView(shareHelper.getContentView(), layoutParamsShare);

        FrameLayout topicHeaderContainer = (FrameLayout) findView(IdRes.header_container);

        topicHeader = new TopicHeader(getActivity());
        topicHeaderContainer.addView(topicHeader.getContentView());

        headerDivider = findView(IdRes.header_divider);

        scrollLayout = (ScrollableLayout) findView(IdRes.scroll_layout);
        // The scroll layout stops scrolling at the title bar height and starts with scrolling
        // turned off.
        scrollLayout.setTopOffset(getTitleBarHeight());
        scrollLayout.setCanScroll(false);

        viewPager = (ViewPager) findView(IdRes.view_pager);
        // The adapter gets this fragment, the activity, the child fragment manager and the topic
        // read in initData.
        pagerAdapter = new ItemPagerAdapter(this, getActivity(), getChildFragmentManager(), topicInfo);

        viewPager.setAdapter(pagerAdapter);

        List<String> lTabTitleList = new ArrayList<String>(2);
        lTabTitleList.add("半糖精选");
        lTabTitleList.add("用户推荐");
        pagerAdapter.setTitleList(lTabTitleList);
        // The adapter is already attached when the titles are set, so notifyDataSetChanged is
        // needed for the pager to see them.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);

        tabIndicator = (TabStripIndicator) findView(IdRes.tab_indicator);
        tabIndicator.setShouldExpand(true);
        tabIndicator.setStyle(FooterStyle.getDefault());
        tabIndicator.setViewPager(viewPager);
        // The page listener is added after setCurrentItem(0), so onPageSelected is not called for
        // the first page by this code.
        viewPager.addOnPageChangeListener(this);
        tabIndicator.refresh();
        tabIndicator.setOnItemViewClickListener(this);

        // The scroll layout is given the pager as well, and its scroll callbacks go to a
        // ScrollListener built on this fragment.
        scrollLayout.setViewPager(viewPager);
        scrollLayout.setOnScrollListener(new ScrollListener(this));

        addPublishButton();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(LayoutRes.fragment_topic_item_pager);
        // Runs after setContentLayout. It only reaches the header if initContentView has already
        // created it; otherwise it does nothing.
        updateTopicInfo(topicInfo);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // instantiateItem returns the page object for the selected position. The cast requires
        // every page to implement ScrollableContainer, or it throws ClassCastException.
        scrollLayout.getHelper().setContainer((ScrollableContainer)pagerAdapter.instantiateItem(viewPager, position));
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
