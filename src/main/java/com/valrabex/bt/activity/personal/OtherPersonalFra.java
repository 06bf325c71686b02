package com.valrabex.bt.activity.personal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.listener.OnFollowFansClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.manager.user.UserChangeEvent;
import com.valrabex.bt.manager.user.UserChangeListener;
import com.valrabex.bt.manager.user.UserChangeNotifier;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.FollowIconUtil;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.util.LoginChecker;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 别人的个人中心
 */
public class OtherPersonalFra extends BtHttpFrameVFragment<UserInfo>
		implements View.OnClickListener, OnFollowFansClickListener, UserChangeListener {

    ScrollableLayout scrollLayout;
    ViewPager viewPager;
    private TabStripIndicator tabIndicator;
    private ImageView followIcon;

    private TextView titleText;
    private PersonalHeader header;
    PersonalPagerAdapter pagerAdapter;

    private UserInfo userInfo;
    private boolean isSelf;
    String userId;

    private List<String> tabTitles() {
        ArrayList<String> titles = new ArrayList<String>(3);
        titles.add("");
        titles.add("");
        titles.add("");
        return titles;
    }

    @Override
    public void onFollowFansClick(View v) {
        if (v.getId() == R.id.other_count_layout) {
            // 不处理
        } else if (v.getId() == R.id.follow_count_layout) {
            // 关注
            PersonalFollowAct.start(getActivity(),userId);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FOLLOW");
        } else if (v.getId() == R.id.fans_count_layout) {
            // 粉丝
            PersonalFansAct.start(getActivity(),userId);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FANS");
        }
    }

    @Override
    public void onAttentionChanged(UserChangeEvent event) {
        if(isFinishing() || followIcon == null || userInfo == null){
            return;
        }
        userInfo.setAttention_type(event.getAttrFollowType());
        FollowIconUtil.setFollowIcon(event.getAttrFollowType(), followIcon);
    }

    @Override
    protected boolean onDataLoaded(UserInfo info) {
        userInfo = info;
        header.setUserInfo(info);
        FollowIconUtil.setFollowIcon(info.getAttrFollowType(), followIcon);
        return true;
    }

    @Override
    protected void readArguments() {
        this.userId = getArguments().getString("userId");
        isSelf = BtApp.getInstance().getLoginUser().getUser_id().equals(userId);
    }

    @Override
    protected ApiRequest createRequest(Object... args) {
        return new ApiRequest(ApiUrls2.getUserInfo(userId), UserInfo.class);
    }

    @Override
    protected void setupHeader() {
        titleText = addTitleMiddleText("");
        FooterStyle.applyTo(titleText);
        getTitleBar().setBackgroundColor(ThemeUtils.getThemeColor(getActivity().getTheme(), R.attr.titleBarBackground));
        //关注图标，默认显示
        followIcon = addTitleRightImage(R.drawable.ic_title_follow, this);
        ViewUtil.showView(followIcon);
        followIcon.setId(R.id.follow_button);
    }

    @Override
    protected void setupViews() {
        scrollLayout = (ScrollableLayout) findView(R.id.scrollable_layout);
        scrollLayout.setTopOffset(DensityUtil.dpToPx(1f));
        scrollLayout.setOverScrollEnabled(false);

        header = new PersonalHeader(getActivity(),true);
        header.setOnFollowFansClickListener(this);
        findView(R.id.title_bar_placeholder).getLayoutParams().height = getTitleBarHeight();
        ((ViewGroup) findView(R.id.header_container)).addView(header.getContentView());

        pagerAdapter = new PersonalPagerAdapter(this, getActivity(), getChildFragmentManager());
        viewPager = (ViewPager) findView(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        scrollLayout.setViewPager(viewPager);
        pagerAdapter.setTitles(tabTitles());
        pagerAdapter.notifyDataSetChanged();
        tabIndicator = (TabStripIndicator) findView(R.id.tab_indicator);
        tabIndicator.setTabStyle(FooterStyle.getStyle());
        tabIndicator.setTabExpand(true);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.refreshTabs();
        tabIndicator.setOnPageChangeListener(new TabPageListener(this));
        scrollLayout.getHelper().setScrollableContainer(pagerAdapter.getScrollableContainer(viewPager, 0));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentLayout(R.layout.fragment_other_personal);
        UserChangeNotifier.getInstance().register(this);
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choice_post_entry) {
            PersonalChoicePostAct.start(getActivity(), userInfo.getUser_id());
        }else if(v.getId() == R.id.follow_button){
            if (!LoginChecker.isLoggedIn()) {
                Login.start(getActivity());
                return;
            }
            if(userInfo != null){
                UserChangeNotifier.getInstance().changeAttention(userInfo);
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
        UserChangeNotifier.getInstance().unregister(this);
        header.release();
    }
}
