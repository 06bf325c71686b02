package com.valrabex.bt.activity.main.frame;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.frame.ExFrameWidget;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.community.CommunityFra;
import com.valrabex.bt.activity.main.home.HomeFra;
import com.valrabex.bt.activity.main.personal.PersonalFra;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.fragment.message.NoticeMsgCenterFra;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.view.MainTabAvatarView;
import com.valrabex.bt.view.TabTouchListener;
import com.valrabex.lib.stat.StatAgent;

/**
 * Bottom tab bar of the main screen. Home, community, message and personal each own one fragment.
 * It is created on the tab's first click and afterwards only shown or hidden. The publish tab
 * opens an activity instead. The hosting activity must be a FragmentActivity.
 */
public class MainPageView extends ExFrameWidget implements View.OnClickListener, View.OnLongClickListener, AppConstants
{
    private View homeTab;
    private View communityTab;
    private View messageTab;
    private View personalTab;
    private TextView communityBadge;
    private TextView messageBadge;
    private MainTabAvatarView avatarView;

    private View selectedTab;
    private Fragment currentFragment; //当前的fragment
    /**
     * Unread data that arrived before the matching fragment existed. It is handed to that fragment
     * once, when the fragment is created.
     */
    private UnreadPagMsgResult pendingPagUnread;
    private UnreadNoticeMsgResult pendingNoticeUnread;
    /**
     * Tab the message center should open. The next handled message tab click uses it and then
     * clears it.
     */
    private String pendingNoticeTarget;
    private Fragment homeFragment;
    private CommunityFra communityFra;
    private NoticeMsgCenterFra noticeFra;
    private PersonalFra personalFra;
    private AccountChangeListener lockListener;

    public MainPageView(Activity activity, View contentView)
    {
        super(activity, contentView);
    }

    @Override
    protected void onInitView(View contentView, Object... args)
    {
        homeTab = contentView.findViewById(ViewIds.tab_home);
        homeTab.setOnClickListener(this);
        homeTab.setOnTouchListener(new TabTouchListener());
        communityTab = contentView.findViewById(ViewIds.tab_community);
        communityTab.setOnClickListener(this);
        communityTab.setOnTouchListener(new TabTouchListener());
        communityBadge = (TextView) contentView.findViewById(ViewIds.tv_community_badge);
        EditTextUtils.hideView(communityBadge); //默认不可见
        View publishTabBtn = contentView.findViewById(ViewIds.tab_publish);
        publishTabBtn.setOnClickListener(this);
        publishTabBtn.setOnLongClickListener(this);
        publishTabBtn.setOnTouchListener(new TabTouchListener());
        messageTab = contentView.findViewById(ViewIds.tab_message);
        messageTab.setOnClickListener(this);
        messageTab.setOnTouchListener(new TabTouchListener());
        messageBadge = (TextView) contentView.findViewById(ViewIds.tv_message_badge);
        EditTextUtils.hideView(messageBadge); //默认不可见
        personalTab = contentView.findViewById(ViewIds.tab_personal);
        personalTab.setOnClickListener(this);
        personalTab.setOnTouchListener(new TabTouchListener());
        avatarView = (MainTabAvatarView) contentView.findViewById(ViewIds.iv_tab_avatar);
        avatarView.setTabMode(true);
        avatarView.applyTheme(getActivity().getTheme());
    }

    public void updateAvatar(User user)
    {
        avatarView.setUser(user, getActivity().getTheme());
    }

    public void setLockListener(AccountChangeListener listener)
    {
        this.lockListener = listener;
    }

    /**
     * Adds the fragment only on its first showing, then shows it and hides the previous one in a
     * single transaction. commitAllowingStateLoss does not throw after the activity has saved its
     * state, but then the change may be lost on restore.
     */
    private void switchFragment(Fragment fragment, boolean added)
    {
        FragmentTransaction t = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
        if (added)
        {
            t.add(ViewIds.fragment_container, fragment);
        }
        t.show(fragment);
        if (currentFragment != null)
        {
            t.hide(currentFragment);
        }
        t.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * Returns true when the selection must stay where it is: the publish tab only starts an
     * activity, and a locked tab is ignored. Returns false when the tab should become selected.
     */
    private boolean handleTabClick(int id)
    {
        if (id == ViewIds.tab_home)
        {
            if (homeFragment == null)
            {
                homeFragment = HomeFra.newInstance(getActivity());
                switchFragment(homeFragment, true);
            } else
            {
                switchFragment(homeFragment, false);
            }
            StatAgent.onEvent(getActivity(), "clickHome");
        } else if (id == ViewIds.tab_community)
        {
            if (communityFra == null)
            {
                communityFra = CommunityFra.newInstance(getActivity());
                // Pending unread reaches the fragment only when it is created; later clicks just
                // clear the badge.
                communityFra.setPendingUnread(pendingPagUnread);
                switchFragment(communityFra, true);
            } else
            {
                switchFragment(communityFra, false);
            }
            pendingPagUnread = null;
            EditTextUtils.hideView(communityBadge);//清除社区角标
            StatAgent.onEvent(getActivity(), "click_Community_TabBar");
        } else if (id == ViewIds.tab_publish)
        {
            ArticlePublishAct.start(getActivity());
            StatAgent.onEvent(getActivity(), "CLICK_MAIN_TAB_PUBLISH_ARTICAL");
            return true;
        } else if (id == ViewIds.tab_message)
        {
            // Logged before the lock check, so blocked clicks are counted too.
            StatAgent.onEvent(getActivity(), "CLICK_MAIN_TAB_MESSAGE");
            if (isMessageLocked())
            {
                return true;
            }
            if (noticeFra == null)
            {
                noticeFra = NoticeMsgCenterFra.newInstance(getActivity(), false);
                noticeFra.setUnreadNotice(pendingNoticeUnread);
                noticeFra.setTargetTab(pendingNoticeTarget);
                switchFragment(noticeFra, true);
            } else
            {
                switchFragment(noticeFra, false);
                // An existing fragment switches tab only for a non-empty target; a new one
                // receives the target when it is created.
                if (!StringUtils.isEmpty(pendingNoticeTarget))
                {
                    noticeFra.selectTab(pendingNoticeTarget);
                }
            }
            pendingNoticeUnread = null;
            pendingNoticeTarget = null;
            // Hides the badge and drops any pending unread once the message center has been
            // opened.
            setNoticeUnread(null);
        } else if (id == ViewIds.tab_personal)
        {
            StatAgent.onEvent(getActivity(), "clickPersonalCenter");
            if (isPersonalLocked())
            {
                return true;
            }
            if (personalFra == null)
            {
                personalFra = PersonalFra.newInstance(getActivity());
                switchFragment(personalFra, true);
            } else
            {
                switchFragment(personalFra, false);
            }
        }
        return false;
    }

    private boolean isPersonalLocked()
    {
        // With no listener set, the tab is never locked.
        return lockListener == null ? false : lockListener.isPersonalLocked();
    }

    private boolean isMessageLocked()
    {
        return lockListener == null ? false : lockListener.isMessageLocked();
    }

    /**
     * Null counts as zero. Only the sign of the count matters here: a positive total shows the
     * badge, anything else hides it. The result is stored only while the message fragment does not
     * exist yet; an existing fragment does not receive it.
     */
    public void setNoticeUnread(UnreadNoticeMsgResult unread)
    {
        int c = unread == null ? 0 : unread.getTotalUnreadMsgCount();
        c = c > 99 ? 99 : c;
        if (c > 0)
        {
            EditTextUtils.showView(messageBadge);
            if (noticeFra == null)
            {
                pendingNoticeUnread = unread;
            }
        } else
        {
            EditTextUtils.hideView(messageBadge);
            pendingNoticeUnread = null;
        }
    }

    /**
     * Same rule as setNoticeUnread, applied to the community badge and fragment.
     */
    public void setPagUnread(UnreadPagMsgResult unread)
    {
        if (unread != null && unread.getTotalUnreadMsgCount() > 0)
        {
            EditTextUtils.showView(communityBadge);
            if (communityFra == null)
            {
                pendingPagUnread = unread;
            }
        } else
        {
            EditTextUtils.hideView(communityBadge);
            pendingPagUnread = null;
        }
    }

    /**
     * Goes through the tab's normal click handling. If the message tab is already selected,
     * onClick returns early and the target stays pending until the tab is next handled.
     */
    public void setNoticeTarget(String target)
    {
        pendingNoticeTarget = target;
        messageTab.performClick();
    }

    /**
     * Clicking the selected tab does nothing. The selection moves only when handleTabClick returns
     * false, and every real switch clears the async image cache.
     */
    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        if (selectedTab == v)
        {
            return;
        }
        if (handleTabClick(v.getId()))
        {
            return;
        }
        if (selectedTab != null)
        {
            selectedTab.setSelected(false);
        }
        selectedTab = v;
        selectedTab.setSelected(true);
        AsyncImageView.clearCache();
    }

    /**
     * Only the publish tab registers for long clicks. Returning true consumes the press, so no
     * click follows it, even when the server dialog is not shown.
     */
    @Override
    public boolean onLongClick(View v)
    {
        if (AppConfig.pushEnabled)
        {
            showDebugServerDialog();
        }
        return true;
    }

    /**
     * The item order must match the index switch in DebugServerItemListener.
     */
    private void showDebugServerDialog()
    {
        String[] items = {"开发", "test003", "预发布", "线上"};
        ChoiceDialog choiceDialog = new ChoiceDialog(getActivity(), items);
        choiceDialog.setItemListener(new DebugServerItemListener(this, choiceDialog));
        choiceDialog.show();
    }

    public void clickHome()
    {
        homeTab.performClick();
    }

    public void clickCommunityIfNotSelected()
    {
        if (!isCommunitySelected())
        {
            communityTab.performClick();
        }
    }

    /**
     * Clears both badges and the avatar. It then removes every tab fragment except home and nulls
     * its field, so the next click on those tabs builds a new fragment with fresh pending data.
     */
    public void resetTabs()
    {
        setPagUnread(null);
        setNoticeUnread(null);
        updateAvatar(null);
        FragmentTransaction t = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
        if (communityFra != null)
        {
            t.remove(communityFra);
            communityFra = null;
        }
        if (noticeFra != null)
        {
            t.remove(noticeFra);
            noticeFra = null;
        }
        if (personalFra != null)
        {
            t.remove(personalFra);
            personalFra = null;
        }
        t.commitAllowingStateLoss();
    }

    public boolean isMessageSelected()
    {
        return selectedTab != null && selectedTab.getId() == ViewIds.tab_message;
    }

    public boolean isCommunitySelected()
    {
        return selectedTab != null && selectedTab.getId() == ViewIds.tab_community;
    }

    // Names the main screen uses for the calls above.

    public void setListener(AccountChangeListener listener)
    {
        setLockListener(listener);
    }

    public void bindUser(User user)
    {
        updateAvatar(user);
    }

    public void showHomeTab()
    {
        clickHome();
    }

    public void showTopicTab()
    {
        clickCommunityIfNotSelected();
    }

    public void showNoticeList(String target)
    {
        setNoticeTarget(target);
    }

    public boolean isNoticeShowing()
    {
        return isMessageSelected();
    }

    public boolean isPagShowing()
    {
        return isCommunitySelected();
    }

    public void showUnreadNotice(UnreadNoticeMsgResult unread)
    {
        setNoticeUnread(unread);
    }

    public void showUnreadPag(UnreadPagMsgResult unread)
    {
        setPagUnread(unread);
    }

    public void resetUnreadState()
    {
        resetTabs();
    }
}
