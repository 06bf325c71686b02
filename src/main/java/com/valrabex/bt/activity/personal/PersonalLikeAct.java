/*
 * Hosts a two-tab ViewPager of a user's favourites, with a strip indicator bound to the pager. The
 * user id comes from the launching intent. The pager adapter must exist before setupTabs gives it
 * titles and before it is attached to the pager, and the indicator is bound last so it reads an
 * adapter that is already set. Selecting the second tab records an analytics event.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

public class PersonalLikeAct extends BtFragmentActivity implements ViewPager.OnPageChangeListener {

    private TabStripIndicator tabIndicator;

    private ViewPager viewPager;

    private PersonalLikePagerAdapter pagerAdapter;

    /**
     * Package-private; the pager adapter receives this activity and may read the id from it.
     */
    String userId;

    public static void launch(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalLikeAct.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void initParams() {
        // Null when the launcher did not supply an id.
        userId = getIntent().getStringExtra("userId");
        
    }

    @Override
    protected void initTitleView() {
        setTitleMiddleText("我的收藏");
    }

    @Override
    protected void initView() {
        // The adapter is created first because setupTabs and the pager both need it.
        pagerAdapter = new PersonalLikePagerAdapter(this, this, getSupportFragmentManager());
        setupTabs();
        
        viewPager = (ViewPager) findViewById(ViewIds.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // The indicator is bound only after the pager has its adapter, so it can read the tab
        // titles.
        tabIndicator = (TabStripIndicator) findViewById(ViewIds.tab_indicator);
        tabIndicator.setTypeface(TypefaceManager.getRegular());
        tabIndicator.setViewPager(viewPager);
    }
    
    private void setupTabs(){
        // Titles are inserted at explicit positions 0 and 1, matching the pager's page order.
        List<String> list = new ArrayList<String>(2);
        list.add(0, "单品");
        list.add(1, "文章");
        pagerAdapter.setTabTitles(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_personal_like);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int arg0) {
        // Only the second tab, index 1, is tracked; the first tab sends nothing.
        if(arg0 == 1){
            trackUmengEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_MY_COLLECTION_TOPIC");
        }
    }
}
