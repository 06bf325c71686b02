/*
 * Hosts a two-tab community screen whose title bar carries square and follow tabs, and swaps child
 * fragments in one container as the tabs are clicked. Tab switches go through onClick, which both
 * the header views and the performClick helpers trigger, so selection state, login gating and
 * fragment show or hide stay on one path. Each child fragment is created lazily on first display
 * and is only hidden and shown after that. On logout the follow fragment is removed, so the next
 * follow selection builds a new one. A message package and a follow-refresh flag are held until
 * the matching child exists or is shown again.
 */
package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.community.MainTabFollowFra;
import com.valrabex.bt.activity.community.MainTabSquareFra;
import com.valrabex.bt.activity.community.invite.InviteFriendsMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.bean.community.GroupMsgPkg;
import com.valrabex.bt.theme.ExposureHelper;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.theme.binder.ExposureBinder;
import com.valrabex.lib.activity.JzydFragment;

/**
 * 社区页，该页包括关注和广场。
 */
public class CommunityFra extends JzydFragment implements View.OnClickListener, CommentActionCallback, ThemeChangeListener {
    /**
     * The child fragment currently shown. onClick hides it before showTab displays the next one,
     * and it stays null until the first tab is selected.
     */
    private Fragment currentFragment;
    private MainTabSquareFra squareFragment;
    private MainTabFollowFra followFragment;

    private ImageView squareIcon;
    private ImageView followIcon;

    private View squareTab;
    private View followTab;
    /**
     * The tab view marked as selected. onClick compares it by identity, so a click on the already
     * selected tab does nothing.
     */
    private View selectedTab;

    /**
     * Set by refreshFollow when the follow page cannot reload right away. showTab consumes it the
     * next time an existing follow fragment is shown.
     */
    private boolean needsFollowRefresh;
    /**
     * Held only until the square fragment is created, then handed to it and cleared.
     */
    private GroupMsgPkg pendingMsgPkg;

    /**
     * Registered for the logout action only. On receipt it returns the screen to the square tab
     * and discards the follow fragment.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetTabs();
        }
    };


    //==========================================================================================
    // 构造器
    //==========================================================================================
    /**
     * 创建一个社区页对象。
     * <p>
     * 如果 {@code showFollow} 为 true，则直接选中关注页
     *
     * @param ctx 上下文
     * @param showFollow 是否显示关注页
     * @return 社区页对象
     */
    public static CommunityFra newInstance(Context ctx, boolean showFollow) {
        Bundle args = new Bundle();
        args.putBoolean("showFollow", showFollow);
        // The flag travels in the arguments bundle, so it survives the framework recreating the
        // fragment. shouldShowFollow reads it back with false as the default.
        return (CommunityFra) Fragment.instantiate(ctx, CommunityFra.class.getName(), args);
    }

    /**
     * 显示指定的标签页。
     *
     * @param tabViewId TAB标签页ID
     */
    private void showTab(int tabViewId) {
        if (tabViewId == IdRes.squareTab) {
            if (squareFragment == null) {
                squareFragment = MainTabSquareFra.newInstance(getActivity());
                // The square page receives any package stored by setPendingMsgPkg when it is first
                // created. The field is then cleared, so the package is delivered only once.
                squareFragment.setGroupMsgPkg(pendingMsgPkg);
                pendingMsgPkg = null;
                addFragment(IdRes.fragmentContainer, squareFragment);
            } else {
                showFragment(squareFragment);
            }
            currentFragment = squareFragment;
        } else if (tabViewId == IdRes.followTab) {
            // The pending refresh flag is checked and cleared only when an existing follow
            // fragment is shown again. On first creation the flag stays as it was.
            if (followFragment == null) {
                followFragment = MainTabFollowFra.newInstance(getActivity());
                addFragment(IdRes.fragmentContainer, followFragment);
            } else {
                showFragment(followFragment);
                if (needsFollowRefresh) {
                    followFragment.refreshData();
                    needsFollowRefresh = false;
                }
            }
            currentFragment = followFragment;
        }
    }

    private View createHeaderView() {
        // Inflated without a parent because initTitleView attaches it to the title through
        // addTitleMiddleView with centered layout params.
        View header = getActivity().getLayoutInflater().inflate(LayoutRes.communityTitleTabs, null);
        squareTab = header.findViewById(IdRes.squareTab);
        // Both tabs send clicks to this fragment's onClick, the single place that switches pages.
        squareTab.setOnClickListener(this);
        followTab = header.findViewById(IdRes.followTab);
        followTab.setOnClickListener(this);
        return header;
    }

    /**
     * Both title icons call this. Logged-out users get the login screen instead of the invite
     * screen, and the click event is tracked either way.
     */
    final void openInviteFriends() {
        if (BtApp.getCommonPrefs().getUser().isLogin()) {
            InviteFriendsMainAct.launch(CommunityFra.this.getActivity());
        } else {
            Login.launch(CommunityFra.this.getActivity());
        }
        trackEvent("CLICK_COMMUNITY_INVITE_FRIENDS");
    }

    /**
     * 重置标签页。
     */
    final void resetTabs() {
        // Switching to square goes through onClick. If follow was showing, it is hidden and
        // currentFragment moves to square before the follow fragment is removed and its reference
        // cleared. The next follow selection then creates a new instance.
        selectSquareTab();
        removeFollowFragment();
    }

    private void selectFollowTab() {
        // performClick routes through onClick, so a selection made in code gets the same login
        // check and fragment switching as a user tap.
        followTab.performClick();
    }

    private void selectSquareTab() {
        squareTab.performClick();
    }

    /**
     * 判断是否该显示关注页。
     *
     * @return 如果返回true则显示关注页
     */
    private boolean shouldShowFollow() {
        return getArguments().getBoolean("showFollow", false);
    }

    private void removeFollowFragment() {
        removeFragment(followFragment);
        followFragment = null;
    }

    /**
     * Registers for theme changes and for the local logout broadcast. unregisterListeners undoes
     * both in onDestroy.
     */
    private void registerListeners() {
        ThemeManager.getInstance().register(this);

        IntentFilter f = new IntentFilter();
        f.addAction("com.valrabex.bt.logout");
        registerLocalReceiver(loginReceiver, f);
    }

    private void unregisterListeners() {
        ThemeManager.getInstance().unregister(this);
        unregisterLocalReceiver(loginReceiver);
    }

    /**
     * Ignored once the square fragment exists. Before that, the latest package wins and is
     * delivered when the fragment is created.
     */
    public void setPendingMsgPkg(GroupMsgPkg pendingMsgPkg) {
        if (squareFragment == null) {
            this.pendingMsgPkg = pendingMsgPkg;
        }
    }

    private boolean interceptLoginTab(int tabViewId) {
        // 点击关注页时如果没有登陆则跳转到登陆页
        if (tabViewId == IdRes.followTab && !BtApp.getCommonPrefs().getUser().isLogin()) {
            Login.launch(getActivity());
            return true;
        }
        return false;
    }

    //==========================================================================================
    // 初始化
    //==========================================================================================
    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        // Both icons open the invite flow. Their drawables come from theme attributes, so
        // onThemeChanged can reset them.
        squareIcon = addTitleLeftImageView(ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.titleLeftIcon), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInviteFriends();
            }
        });
        followIcon = addTitleRightImageView(ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.titleRightIcon), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInviteFriends();
            }
        });
        int searchBarBackgroundResId = ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.titleBackground);
        getTitleView().setBackgroundResource(searchBarBackgroundResId);
        // The id lets the binder in onThemeChanged find the title bar and recolour it.
        getTitleView().setId(IdRes.titleBar);
        // 添加标签页HEADER到容器
        addTitleMiddleView(createHeaderView(), LayoutParamsUtil.getCenterParams());
    }

    /**
     * Pads the container by the title height, then selects the first tab through performClick so
     * the usual switching runs. If the arguments ask for follow and the user is logged out, the
     * login screen opens and no tab is selected.
     */
    @Override
    protected void initContentView() {
        ((FrameLayout) findViewById(IdRes.fragmentContainer)).setPadding(0, getTitleHeight(), 0, 0);
        // 如果需要显示关注页，则直接选中关注页
        if (shouldShowFollow()) {
            selectFollowTab();
        } else {
            selectSquareTab();
        }
    }

    /**
     * If the follow page is visible, it reloads at once. Otherwise the flag stays set and the
     * follow tab is selected: an existing fragment is shown and refreshed in showTab, or a new one
     * is created.
     */
    public void refreshFollow() {
        needsFollowRefresh = true;
        if (followFragment != null && !followFragment.isHidden()) {
            followFragment.refreshData();
            needsFollowRefresh = false;
        } else {
            selectFollowTab();
        }
    }

    //==========================================================================================
    // 实现 ThemeChangeListener 接口的方法
    //==========================================================================================
    @Override
    public void onThemeChanged(int newTheme) {
        // Skipped while finishing. The title bar and divider backgrounds go through a binder,
        // while the icons and tab text colours are reset directly from the current theme
        // attributes.
        if (!isFinishing()) {
            // 创建一个资源绑定对象
            ExposureBinder binder = new ExposureBinder(getFrameView());
            binder.bindBackground(IdRes.titleBar, ColorRes.titleBackground);
            binder.bindBackground(IdRes.titleDivider, ColorRes.titleDividerColor);

            squareIcon.setImageResource(ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.titleLeftIcon));
            followIcon.setImageResource(ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.titleRightIcon));

            ((TextView) squareTab).setTextColor(getResources().getColorStateList(
                    ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.tabTextColor)));
            ((TextView) followTab).setTextColor(getResources().getColorStateList(
                    ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.tabTextColor)));

            ExposureHelper helper = new ExposureHelper(this);
            // The page background binding and the title binder are applied together for newTheme.
            helper.bindViewColor(getFrameView(), ColorRes.pageBackground).addBinder(binder).build().apply(newTheme);
        }
    }

    //==========================================================================================
    // 重写 JzydFragment 的方法
    //==========================================================================================
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content is a bare frame carrying the container id that showTab adds child fragments
        // to.
        setFragmentContentView(ViewUtil.createFrameLayout(getActivity(), IdRes.fragmentContainer));
        // 注册主题切换、登出监听
        registerListeners();
    }

    //==========================================================================================
    // 实现 OnClickListener 接口的抽象方法
    //==========================================================================================
    @Override
    public void onClick(View v) {
        // Proceeds only for a different tab that passes the login check. Otherwise selection and
        // pages stay unchanged.
        if (selectedTab != v && !interceptLoginTab(v.getId())) {
            if (selectedTab != null) {
                selectedTab.setSelected(false);
            }
            // 隐藏当前打开的页面
            if (currentFragment != null) {
                hideFragment(currentFragment);
            }
            showTab(v.getId());
            selectedTab = v;
            selectedTab.setSelected(true);

            // The shared image memory cache is cleared on every tab switch that goes through.
            AsyncImageView.clearMemoryCache();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both registrations made in onActivityCreated.
        unregisterListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this page becomes visible again, only a visible square page is reloaded. The follow
        // page is left as it is.
        if (!hidden) {
            if (squareFragment != null && !squareFragment.isHidden()) {
                squareFragment.refreshData();
            }
        }
    }
}
