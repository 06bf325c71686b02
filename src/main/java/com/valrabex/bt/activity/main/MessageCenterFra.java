package com.valrabex.bt.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.personal.MessageListFra;
import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;
import com.valrabex.bt.message.personal.PersonalMsgListener;
import com.valrabex.bt.message.personal.PersonalMsgManager;
import com.valrabex.bt.tab.MainTab;
import com.valrabex.bt.theme.ExposureHelper;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.view.MessageCenterMsgCountView;
import com.valrabex.lib.activity.JzydFragment;

/**
 * Description: 消息中心
 */
public class MessageCenterFra extends JzydFragment implements ViewPager.OnPageChangeListener, MainTab, ThemeChangeListener,
        PersonalMsgListener {

    /**
     * Built through Fragment.instantiate, so the class needs a public no-argument constructor.
     */
    public static MessageCenterFra newInstance(Context context) {
        return (MessageCenterFra) instantiate(context, MessageCenterFra.class.getName());
    }

    private MessageTabAdapter pagerAdapter;
    private TabStripIndicator tabIndicator;
    private ViewPager pager;
    private MessageCenterMsgCountView countView;
    private PersonalMsgPkg pendingMsgPkg;
    private String pendingTab;
    private boolean hasLikesNotice;
    private boolean hasCommentNotice;
    private boolean hasSystemNotice;

    @Override
    public void onPersonalMsg(PersonalMsgPkg personalMsgPkg) {
        if (!isFinishing()) {
            updateCounts(personalMsgPkg);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Kept only before the views exist, while tabIndicator is null; onActivityCreated applies it
     * once. Later calls are ignored and updates come through onPersonalMsg instead.
     */
    public void setPendingMsg(PersonalMsgPkg personalMsgPkg) {
        if (tabIndicator == null) {
            pendingMsgPkg = personalMsgPkg;
        }
    }

    /**
     * Maps a message type to a page: "6" to likes (0), "3", "4" and "10" to comments (1), any
     * other non-empty type to notices (2). It does nothing before the pager exists or for an empty
     * type.
     */
    public void selectTab(String type) {
        if (pager == null || TextUtil.isEmpty((CharSequence)type)) {
            return;
        }
        if ("6".equals(type)) {
            pager.setCurrentItem(0);
        } else if("4".equals(type) || "3".equals(type) || "10".equals(type)){
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(2);
        }
    }

    @Override
    protected void initTitleView() {
        TextView titleBar = addTitleMiddleTextView((CharSequence) "消息");
        titleBar.setId(IdRes.O);
        FooterStyle.applyTypeface(titleBar);
        int bgResId = ThemeUtils.resolveResourceId(getActivity().getTheme(), ColorRes.g);
        getTitleView().setBackgroundResource(bgResId);
    }

    public void setPendingTab(String pendingTab) {
        if (tabIndicator == null) {
            this.pendingTab = pendingTab;
        }
    }

    @Override
    protected void initContentView() {
        pagerAdapter = new MessageTabAdapter(this, getActivity(), getChildFragmentManager());
        pagerAdapter.setDestroyItems(false);
        pager = (ViewPager) findViewById(IdRes.hH);
        pager.setAdapter(pagerAdapter);
        // Assigning tabIndicator marks the views as ready, which makes setPendingMsg and
        // setPendingTab stop buffering.
        tabIndicator = (TabStripIndicator) findViewById(IdRes.ep);
        tabIndicator.setTypeface(FooterStyle.getTypeface());
        tabIndicator.setViewPager(pager);
        tabIndicator.setOnPageChangeListener(this);
        countView = (MessageCenterMsgCountView) findViewById(IdRes.eq);
    }

    @Override
    public void applyTheme(int themeIndex) {
        if (isFinishing()) {
            return;
        }
        getTitleView().setBackgroundResource(ThemeUtils.resolveResourceId(getActivity().getTheme(), ColorRes.g));
        new ExposureHelper(this)
                .rootBackground(getFrameView(), ColorRes.b)
                .compoundDrawable(IdRes.O, ColorRes.n)
                .build()
                .apply(themeIndex);

        // Theme dispatch can arrive before initContentView, so the indicator may still be null.
        if (tabIndicator != null) {
            tabIndicator.setTabTextColor(ThemeUtils.resolveColor(getActivity().getTheme(), ColorRes.v));
            tabIndicator.setIndicatorColor(ThemeUtils.resolveColor(getActivity().getTheme(), ColorRes.M));
            tabIndicator.setUnderlineColor(ThemeUtils.resolveColor(getActivity().getTheme(), ColorRes.M));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pending data is applied only after the content view exists, because updateCounts and
        // selectTab need the pager and countView.
        setFragmentContentView(LayoutRes.bc);
        registerListeners();
        applyPendingMsg();
        applyPendingTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when visible, since a hidden tab also receives onHiddenChanged.
        if (!isHidden()) {
            refreshIfLoggedIn();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                onUmengEvent("CLICK_MAIN_TAB_MESSAGE_NEW_LIKE");
                break;
            case 1:
                onUmengEvent("CLICK_MAIN_TAB_MESSAGE_NEW_COMMENT");
                break;
            case 2:
                onUmengEvent("CLICK_MAIN_TAB_MESSAGE_NEW_NOTICE");
                break;
        }
        // Selecting a page counts as reading it, so its badge is cleared.
        updateTabBadge(position);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            refreshIfLoggedIn();
        }
    }

    private void updateCounts(PersonalMsgPkg personalMsgPkg) {
        if (personalMsgPkg == null) {
            // A null package is replaced by a new one so the getters below can be called.
            personalMsgPkg = new PersonalMsgPkg();
        }
        int likesNoticeCount = personalMsgPkg.getLikesNoticeCount();
        // The has* flags are sticky: they are only set here and only cleared by updateTabBadge
        // once their page is shown.
        if (likesNoticeCount > 0) {
            hasLikesNotice = true;
        }
        int commentAndAtNoticeCount = personalMsgPkg.getCommentAndAtNoticeCount();
        if (commentAndAtNoticeCount > 0) {
            hasCommentNotice = true;
        }
        // The notices page sums four kinds; for example 2 system, 1 fan, 0 reward and 3 badge
        // notices give 6.
        int systemNoticeCount = personalMsgPkg.getSystemNoticeCount()
                + personalMsgPkg.getFansNoticeCount()
                + personalMsgPkg.getRewardNoticeCount()
                + personalMsgPkg.getBadgeNoticeCount();
        if (systemNoticeCount > 0) {
            hasSystemNotice = true;
        }

        // The visible page's count is zeroed because the user is already looking at it.
        switch (pager.getCurrentItem()) {
            case 0:
                likesNoticeCount = 0;
                break;
            case 1:
                commentAndAtNoticeCount = 0;
                break;
            case 2:
                systemNoticeCount = 0;
                break;
        }
        countView.setLikeCount(likesNoticeCount);
        countView.setCommentCount(commentAndAtNoticeCount);
        countView.setNoticeCount(systemNoticeCount);
        updateTabBadge(pager.getCurrentItem());
    }

    /**
     * Clears the count for index and consumes its flag; if new messages arrived, that page's list
     * reloads when empty. An index outside 0..2 clears nothing and triggers no reload.
     */
    private void updateTabBadge(int index) {
        boolean needBadge = false;
        switch (index) {
            case 0:
                countView.setLikeCount(0);
                needBadge = hasLikesNotice;
                hasLikesNotice = false;
                break;
            case 1:
                countView.setCommentCount(0);
                needBadge = hasCommentNotice;
                hasCommentNotice = false;
                break;
            case 2:
                countView.setNoticeCount(0);
                needBadge = hasSystemNotice;
                hasSystemNotice = false;
                break;
        }
        // instantiateItem returns the page's existing fragment, or creates one if there is none
        // yet.
        MessageListFra messageListFra = (MessageListFra) pagerAdapter.instantiateItem(pager, index);
        if (messageListFra != null && needBadge) {
            messageListFra.reloadIfEmpty();
        }
    }

    private void applyPendingMsg() {
        if (pendingMsgPkg != null) {
            updateCounts(pendingMsgPkg);
        }
        pendingMsgPkg = null;
    }

    private void applyPendingTab() {
        // A null pendingTab makes selectTab return without changing the page.
        selectTab(pendingTab);
        pendingTab = null;
    }

    private void refreshIfLoggedIn() {
        if (BtApp.getUserManager().getUser().isLogin()) {
            PersonalMsgManager.getInstance().refresh();
        }
    }

    private void registerListeners() {
        PersonalMsgManager.getInstance().register(this);
        ThemeManager.getInstance().register(this);
    }

    private void unregisterListeners() {
        PersonalMsgManager.getInstance().unregister(this);
        ThemeManager.getInstance().unregister(this);
    }
}
