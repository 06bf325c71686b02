/*
 * Shows another user's profile: it requests that user's info by the "userId" argument, binds it
 * into a PersonalHeaderView, and sets the follow icon in the title bar. Below the header, three
 * tab fragments sit in a ViewPager inside a ScrollableLayout, and the header scrolls with
 * whichever tab's list is selected. onActivityCreated sets the content layout, registers with
 * FollowManager and starts loading; createRequest, bindData and the setup methods are the hooks of
 * BtHttpFrameVFragment. Follow changes arrive through onFollowStateChange, which updates the
 * cached info and the icon only when the event is for this profile's userId.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.rentalor.listener.OnFollowFansClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.post.user.PersonalChoicePostAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.fragment.personal.base.PersonalHeaderView;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.FollowIconUtil;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 别人的个人中心
 */
public class OtherPersonalFra extends BtHttpFrameVFragment<UserInfo>
		implements View.OnClickListener, OnFollowFansClickListener, AccountChangeListener {

    /**
     * Left package-private because TabPageListener's convenience constructor reads scrollLayout,
     * pagerAdapter and viewPager, so all three must be assigned before new TabPageListener(this)
     * runs in setupViews.
     */
    ScrollableLayout scrollLayout;
    ViewPager viewPager;
    private TabStripIndicator tabIndicator;
    private ImageView followIcon;

    private TextView titleText;
    private PersonalHeaderView header;
    PersonalPagerAdapter pagerAdapter;

    /**
     * Null until bindData runs, so the click and follow handlers check it before use.
     */
    private UserInfo userInfo;
    private boolean isSelf;
    /**
     * PersonalPagerAdapter(OtherPersonalFra) copies this value, so it must already be read from
     * the arguments when setupViews builds the adapter.
     */
    String userId;

    /**
     * Three entries, matching the three positions getItem handles; getPageTitle returns these
     * strings, so they are what the tab strip shows.
     */
    private List<String> tabTitles() {
        ArrayList<String> titles = new ArrayList<String>(3);
        titles.add("");
        titles.add("");
        titles.add("");
        return titles;
    }

    @Override
    public void onFollowFansClick(View v) {
        // infoLayout clicks are ignored; the follow and fans areas open their lists for this
        // profile's userId and log a tracking event.
        if (v.getId() == ViewIds.infoLayout) {
            // 不处理
        } else if (v.getId() == ViewIds.followLayout) {
            // 关注
            PersonalFollowAct.start(getActivity(),userId);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FOLLOW");
        } else if (v.getId() == ViewIds.fansLayout) {
            // 粉丝
            PersonalFansAct.start(getActivity(),userId);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FANS");
        }
    }

    @Override
    public void onFollowStateChange(FollowEvent event) {
        // Skips the event when the fragment is finishing, the icon is not built yet, no info has
        // loaded, or the event concerns a different user.
        if(isFinishing() || followIcon == null || userInfo == null || !userId.equals(event.getAttrUserId())){
            return;
        }
        // Stores the new type on the cached info so the next toggle in onClick starts from the
        // current state.
        userInfo.setAttention_type(event.getAttrFollowType());
        FollowIconUtil.setFollowIcon(event.getAttrFollowType(), followIcon);
    }

    @Override
    protected boolean bindData(UserInfo info) {
        userInfo = info;
        header.bindInfo(info);
        FollowIconUtil.setFollowIcon(info.getAttrFollowType(), followIcon);
        // Always reports the data as bound.
        return true;
    }

    @Override
    protected void initArguments() {
        this.userId = getArguments().getString("userId");
        // True when the profile being viewed belongs to the logged-in user.
        isSelf = BtApp.getInstance().getLoginUser().getUser_id().equals(userId);
    }

    @Override
    protected ApiRequest createRequest(Object... args) {
        // Each load fetches the user info for userId and parses it as UserInfo.
        return new ApiRequest(ApiUrls2.getUserInfo(userId), UserInfo.class);
    }

    @Override
    protected void setupHeader() {
        titleText = addTitleMiddleTextView("");
        FooterStyle.apply(titleText);
        getTitleBar().setBackgroundColor(ThemeUtils.getThemeColor(getActivity().getTheme(), R.attr.titleBarBackground));
        //关注图标，默认显示
        followIcon = addTitleRightImageView(R.drawable.ic_title_follow, this);
        ViewUtil.showView(followIcon);
        followIcon.setId(R.id.follow_button);
    }

    @Override
    protected void setupViews() {
        scrollLayout = (ScrollableLayout) findView(R.id.scrollable_layout);
        scrollLayout.setTopOffset(DensityUtil.dpToPx(1f));
        scrollLayout.setOverScrollEnabled(false);

        header = new PersonalHeaderView(getActivity(),true);
        header.setOnWidgetViewClickListener(this::onFollowFansClick);
        // The placeholder is made as tall as the title bar so the header content starts below the
        // bar.
        findView(R.id.title_bar_placeholder).getLayoutParams().height = getTitleBarHeight();
        ((ViewGroup) findView(R.id.header_container)).addView(header.getContentView());

        pagerAdapter = new PersonalPagerAdapter(this, getActivity(), getChildFragmentManager());
        viewPager = (ViewPager) findView(R.id.view_pager);
        // A limit of 2 keeps all three pages alive from any selected page; for example, with page
        // 0 shown, pages 1 and 2 are both retained.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        scrollLayout.setViewPager(viewPager);
        pagerAdapter.setTitles(tabTitles());
        pagerAdapter.notifyDataSetChanged();
        tabIndicator = (TabStripIndicator) findView(R.id.tab_indicator);
        tabIndicator.setTabStyle(TypefaceManager.getRegular());
        tabIndicator.setTabExpand(true);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.refreshTabs();
        tabIndicator.setOnPageChangeListener(new TabPageListener(this));
        // The pager starts on page 0, so that page's list drives the header scroll until
        // TabPageListener switches it.
        scrollLayout.getHelper().setScrollableContainer(pagerAdapter.getScrollableContainer(viewPager, 0));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentLayout(R.layout.fragment_other_personal);
        // Paired with unregisterListener in onDestroy.
        FollowManager.getInstance().registerListener(this);
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choice_post_entry) {
            PersonalChoicePostAct.start(getActivity(), userInfo.getUser_id());
        }else if(v.getId() == R.id.follow_button){
            // Users who are not logged in are sent to the login screen, and no follow request is
            // made.
            if (!AuthorUtils.isLogin2()) {
                LoginAct.start(getActivity());
                return;
            }
            if(userInfo != null){
                FollowManager.getInstance().toggleFollow(userInfo);
                // isAttention is read right after toggleFollow returns, and that value picks which
                // event is logged.
                if(userInfo.isAttention()){
                    trackEvent("CLICK_OTHER_PERSONAL_CENTER_FOLLOW");
                }else{
                    trackEvent("CLICK_OTHER_PERSONAL_CENTER_UNFOLLOW");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FollowManager.getInstance().unregisterListener(this);
        // Runs after unregistering, so no later follow event reaches this fragment while the
        // header is released.
        header.release();
    }

    /**
     * The profile's three tabs for userId: liked items, wish folders, published posts. Each tab
     * is a TabContentBaseFra, so it can be the scroll container of the header.
     */
    public static class PersonalPagerAdapter extends ExFragmentPagerStateAdapter<String> {

        /**
         * Passed to every tab fragment so each one loads this user's content.
         */
        final String userId;

        PersonalPagerAdapter(OtherPersonalFra fra, Context context, FragmentManager fragmentManager) {
            this(fra.userId, context, fragmentManager);
        }

        /** The same tabs on another profile page (the older profile tab shows the user's own). */
        public PersonalPagerAdapter(String userId, Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
            this.userId = userId;
        }

        /**
         * Casts the fragment that instantiateItem gives for the position, so every page from
         * getItem must be a TabContentBaseFra.
         */
        public TabContentBaseFra getScrollableContainer(ViewPager pager, int position) {
            return (TabContentBaseFra) instantiateItem(pager, position);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 create a page; any other position returns null.
            switch (position) {
                case 0:
                    return PersonalLikeFra.newInstance(getContext(), userId);
                case 1:
                    // The wish tab is also given its position.
                    return TabContentWishFra.newInstance(getContext(), position, userId);
                case 2:
                    return PersonalPublishFra.newInstance(getContext(), userId);
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the data item at that position, which tabTitles supplies.
            return getDataItem(position);
        }
    }

    /**
     * Keeps a profile scrolling with the list of the tab that is shown.
     */
    public static class TabPageListener implements ViewPager.OnPageChangeListener {

        final ScrollableLayout scrollLayout;
        final PersonalPagerAdapter pagerAdapter;
        final ViewPager viewPager;

        TabPageListener(OtherPersonalFra fra) {
            // The three references are copied once here, so reassigning those fields on the
            // fragment later does not reach this listener.
            this(fra.scrollLayout, fra.pagerAdapter, fra.viewPager);
        }

        public TabPageListener(ScrollableLayout scrollLayout, PersonalPagerAdapter pagerAdapter, ViewPager viewPager) {
            this.scrollLayout = scrollLayout;
            this.pagerAdapter = pagerAdapter;
            this.viewPager = viewPager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Makes the newly selected page's list the one the header scrolls with; for example,
            // selecting position 2 hands scrolling to the publish list.
            scrollLayout.getHelper().setScrollableContainer(pagerAdapter.getScrollableContainer(viewPager, position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
