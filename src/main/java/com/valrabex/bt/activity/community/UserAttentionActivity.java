/*
 * A two-tab screen of content from followed users, with articles at position 0 and posts at
 * position 1, supplied by UserAttentionPagerAdapter. Every start method ends in
 * startWithScrollPost, whose "scrollPost" flag decides whether the screen opens on the posts tab.
 * Each tab selection logs an analytics event.
 */
package com.valrabex.bt.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public class UserAttentionActivity extends BtFragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Without a flag the screen opens on the posts tab, since this passes true.
     */
    public static void start(Activity activity) {
        startWithScrollPost(activity, true);
    }

    /**
     * The main screen's name for start.
     */
    public static void launch(Activity activity) {
        start(activity);
    }

    public static void start(Activity activity, boolean scrollPost) {
        startWithScrollPost(activity, scrollPost);
    }

    public static void startWithScrollPost(Activity activity, boolean scrollPost) {
        Intent intent = new Intent();
        intent.setClass(activity, UserAttentionActivity.class);
        intent.putExtra("scrollPost", scrollPost);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        TypefaceManager.applyTypeface(addTitleMiddleTextViewWithBack("关注动态"));
    }

    @Override
    protected void initContentView() {
        ViewPager viewPager = (ViewPager) findViewById(ViewIds.attentionPager);
        viewPager.setAdapter(new UserAttentionPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        TabStripIndicator indicator = (TabStripIndicator) findViewById(ViewIds.attentionIndicator);
        indicator.setTypeface(TypefaceManager.getRegular());
        indicator.setViewPager(viewPager);
        // The flag defaults to false when absent, which keeps the first tab.
        if (getIntent().getBooleanExtra("scrollPost", false)) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the layout holding the pager and indicator that initContentView looks up.
        setContentView(LayoutIds.actUserAttention);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 log an event; any other position logs nothing.
        switch (position) {
            case 0:
                logEvent("CLICK_MAIN_TAB_COMMUNITY_TIMELINE_ARTICAL_TAB");
                break;
            case 1:
                logEvent("CLICK_MAIN_TAB_COMMUNITY_TIMELINE_POST_TAB");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
