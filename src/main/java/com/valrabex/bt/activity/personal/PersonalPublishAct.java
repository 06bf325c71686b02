/*
 * Hosts a two-tab pager, "文章" and "晒单", for a user's published content, with the user id read from
 * the "userId" extra. initContentView builds PersonalPagerAdapter, gives it the tab titles,
 * attaches it to the ViewPager and links the tab strip. Selecting the second tab logs an analytics
 * event.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

public class PersonalPublishAct extends BtFragmentActivity implements OnPageChangeListener
{
    private PersonalPagerAdapter pagerAdapter;
    /**
     * Set from the "userId" extra in initData and kept package-visible.
     */
    String userId;
    private ViewPager viewPager;
    private TabStripIndicator tabIndicator;

    public static void start(Activity activity, String userId)
    {
        Intent starter = new Intent();
        starter.setClass(activity, PersonalPublishAct.class);
        starter.putExtra("userId", userId);
        activity.startActivity(starter);
    }

    @Override
    protected void initData()
    {
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initTitleView()
    {
        addTitleMiddleTextView("我的原创");
    }

    @Override
    protected void initContentView()
    {
        pagerAdapter = new PersonalPagerAdapter(this, this, getSupportFragmentManager());
        // Titles are set on the adapter before the pager and indicator are bound, so the tab strip
        // reads them when it is attached.
        initTabs();

        viewPager = (ViewPager) findViewById(ViewIds.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        tabIndicator = (TabStripIndicator) findViewById(ViewIds.tab_indicator);
        tabIndicator.setTypeface(TypefaceManager.getRegular());
        // The indicator is linked only after the pager has its adapter, so it can build its tabs
        // from it.
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_personal_publish);
    }

    private void initTabs()
    {
        List<String> tabs = new ArrayList<String>(2);

        // The tab order matters: index 1, "晒单", is the position onPageSelected reports to
        // analytics.
        tabs.add(0, "文章");
        tabs.add(1, "晒单");
        pagerAdapter.setTitles(tabs);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        if (position == 1)
        {
            onUmengEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_MY_PUBLISH_POST");
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }
}
