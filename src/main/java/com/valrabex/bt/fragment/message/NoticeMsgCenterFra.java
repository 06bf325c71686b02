package com.valrabex.bt.fragment.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.util.StringUtils;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.view.message.NoticeMsgCenterTabTipView;
import com.valrabex.lib.activity.JzydFragment;

/**
 * The message centre: notices, comments and push messages on three pages. It is the message tab
 * of the main screen and the content of NoticeMsgCenterAct; only there does it show a back button.
 * A page can be picked by message type before the views exist; it is applied once they do.
 */
public class NoticeMsgCenterFra extends JzydFragment implements ViewPager.OnPageChangeListener {

    private static final String ARG_FROM_ACTIVITY = "fromActivity";

    private static final String[] NOTICE_TYPES = {"1", "2", "8", "17", "9", "12", "16", "13", "6", "15"};

    private static final String[] COMMENT_TYPES = {"4", "3", "14", "10", "11"};

    private ViewPager pager;

    private TabStripIndicator tabIndicator;

    private NoticeMsgCenterTabTipView tipView;

    private String pendingTab;

    private int pendingNoticeCount;

    public static NoticeMsgCenterFra newInstance(Activity activity, boolean fromActivity) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_ACTIVITY, fromActivity);
        return (NoticeMsgCenterFra) instantiate(activity, NoticeMsgCenterFra.class.getName(), args);
    }

    /**
     * The message type the host was opened with; its page is shown first.
     */
    public void setMsgType(String msgType) {
        setTargetTab(msgType);
    }

    public void setTargetTab(String type) {
        if (pager == null) {
            pendingTab = type;
        } else {
            selectTab(type);
        }
    }

    /**
     * Notice types go to the first page, comment types to the second, any other non-empty type to
     * the push page. An empty type leaves the page.
     */
    public void selectTab(String type) {
        if (pager == null || StringUtils.isEmpty(type)) {
            return;
        }
        if (contains(NOTICE_TYPES, type)) {
            pager.setCurrentItem(0);
        } else if (contains(COMMENT_TYPES, type)) {
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(2);
        }
    }

    private static boolean contains(String[] types, String type) {
        for (String t : types) {
            if (t.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The unread count shows on the notice page's tab until that page is shown.
     */
    public void setUnreadNotice(UnreadNoticeMsgResult unread) {
        int count = unread == null ? 0 : unread.getTotalUnreadMsgCount();
        if (tipView == null) {
            pendingNoticeCount = count;
        } else {
            tipView.setLeftCount(pager.getCurrentItem() == 0 ? 0 : count);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextView("消息");
        if (getArguments() != null && getArguments().getBoolean(ARG_FROM_ACTIVITY)) {
            addBackButton();
        }
    }

    @Override
    protected void initContentView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(createContentView());
        if (pendingTab != null) {
            selectTab(pendingTab);
            pendingTab = null;
        }
        tipView.setLeftCount(pager.getCurrentItem() == 0 ? 0 : pendingNoticeCount);
        pendingNoticeCount = 0;
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout tabs = new FrameLayout(getActivity());
        tabIndicator = new TabStripIndicator(getActivity());
        tabs.addView(tabIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tipView = new NoticeMsgCenterTabTipView(getActivity());
        tabs.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int tabHeight = (int) (44 * getResources().getDisplayMetrics().density);
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));

        pager = new ViewPager(getActivity());
        pager.setId(ViewIds.viewPager);
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new NoticeMsgPagerAdapter(this, getActivity(), getChildFragmentManager()));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        tabIndicator.setViewPager(pager);
        tabIndicator.setOnPageChangeListener(this);
        return root;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                onUmengEvent("CLICK_MAIN_TAB_MESSAGE_NEW_NOTICE");
                // Showing the notice page reads its notices.
                tipView.setLeftCount(0);
                break;
            case 1:
                onUmengEvent("CLICK_MAIN_TAB_MESSAGE_NEW_COMMENT");
                tipView.setRightCount(0);
                break;
            default:
                onUmengEvent("CLICK_MAIN_TAB_MESSAGE_NEW_PUSH");
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
