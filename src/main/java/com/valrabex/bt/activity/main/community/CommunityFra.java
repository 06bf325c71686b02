/*
 * Hosts the community tab: a ViewPager under a header bar whose action icon follows the current
 * page. The action publishes an article from page 0 and opens the image picker from any other
 * page. The fragment registers for unread-message and theme updates in onActivityCreated and
 * unregisters in onDestroy. Unread loads are requested only for a logged-in user when the tab
 * becomes visible. A result either goes to the topic fragment or, while that is null, is held in
 * pendingUnread.
 */
package com.valrabex.bt.activity.main.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.observer.follow.UnreadMessageListener;
import com.valrabex.bt.observer.follow.UnreadMessageManager;
import com.valrabex.bt.theme.MainTabListener;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.activity.JzydFragment;

public class CommunityFra extends JzydFragment
        implements OnPageChangeListener, TopicPageRefreshListener, AppConstants, MainTabListener
        , UnreadMessageListener {

    /**
     * Built in initTitleView; initContentView and onPageSelected use it, so it must exist before
     * they run.
     */
    private CommunityHeaderBar pagerHelper;
    private ViewPager viewPager;
    CommunityFraPageTopicFra topicFragment;
    /**
     * Holds only the latest result; a newer one overwrites an older one not yet delivered.
     */
    UnreadPagMsgResult pendingUnread;

    public static CommunityFra newInstance(Context context) {
        return (CommunityFra) Fragment.instantiate(context, CommunityFra.class.getName());
    }

    private void onPublishClicked(View view) {
        // Only the header's action image reacts; only the article path logs an event.
        if (view == pagerHelper.getActionImage()) {
            if (viewPager.getCurrentItem() == 0) {
                ArticlePublishAct.start(getActivity());
                onEvent("CLICK_MAIN_TAB_COMMUNITY_ARTICLE_EDIT");
            } else {
                PImagePickerActivity.start(getActivity());
            }
        }
    }

    void handleWidgetViewClick(View view) {
        onPublishClicked(view);
    }

    private void initViewPager() {
        viewPager = new ViewPager(getActivity());
        // initContentView finds the pager again by this id, so the two must match.
        viewPager.setId(ViewIds.communityViewPager);
        setContentView(viewPager);
    }

    private void refreshUnreadCount() {
        // A logged-out user gets no request, so no unread callback follows.
        if (BtApp.getAppPrefs().getUser().isLogin()) {
            UnreadMessageManager.getInstance().loadUnreadPag();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        pagerHelper = new CommunityHeaderBar(getActivity(), getRootView());
        pagerHelper.setOnActionClickListener(new CommunityFraClickListener(this));
    }

    @Override
    protected void initContentView() {
        ViewPager viewPager = (ViewPager) findViewById(ViewIds.communityViewPager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new CommunityPagerAdapter(this, getActivity(), getChildFragmentManager()));
        pagerHelper.bindPager(viewPager);

        // Called by hand so the action icon matches the first page before any swipe.
        onPageSelected(0);
    }

    @Override
    public void onThemeChanged(int snapColor) {
        if (!isFinishing()) {
            getRootView().setBackgroundColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.pageBackground));
            pagerHelper.refreshTheme();
        }
    }

    @Override
    public void onUnreadPag(UnreadPagMsgResult result) {
        if (isFinishing()) {
            return;
        }
        // Until the topic fragment exists the result is kept; once delivered it is cleared so it
        // is not applied twice.
        if (topicFragment == null) {
            pendingUnread = result;
        } else {
            topicFragment.updateUnreadMsg(result);
            pendingUnread = null;
        }
    }

    @Override
    public void onUnreadNotice(UnreadNoticeMsgResult result) {

    }

    public void setPendingUnread(UnreadPagMsgResult result) {
        this.pendingUnread = result;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gets the article icon and every other page the image icon; only page 1 logs a
        // view event.
        pagerHelper.setActionImageResource(position == 0 ? DrawableIds.icArticleEdit : DrawableIds.icImagePublish);
        if (position == 1) {
            onEvent("COUNT_MAIN_TAB_COMMUNITY_INDEX_POST");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefreshRequested() {
        refreshUnreadCount();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
        UnreadMessageManager.getInstance().register(this);
        ThemeManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UnreadMessageManager.getInstance().unregister(this);
        ThemeManager.getInstance().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A hidden tab is skipped here; onHiddenChanged refreshes it when it is shown.
        if (!isHidden()) {
            refreshUnreadCount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUnreadCount();
        }
    }
}
