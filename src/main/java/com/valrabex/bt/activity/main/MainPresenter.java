package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.view.View;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.activity.community.UserAttentionActivity;
import com.valrabex.bt.activity.main.frame.AccountChangeListener;
import com.valrabex.bt.activity.main.frame.MainPageView;
import com.valrabex.bt.bean.community.GroupMsgPkg;
import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;

/**
 * The older main screen's tab bar: the current MainPageView under the names that screen calls.
 * Group messages are the community badge, personal messages the message badge; the message and
 * personal tabs ask the screen's MainView to log the user in first.
 */
class MainPresenter extends MainPageView implements AccountChangeListener {

    private MainView callback;

    MainPresenter(Activity activity, View contentView) {
        super(activity, contentView);
    }

    void setCallback(MainView callback) {
        this.callback = callback;
        setLockListener(this);
    }

    @Override
    public boolean isMessageLocked() {
        return callback.ensureLoggedIn();
    }

    @Override
    public boolean isPersonalLocked() {
        return callback.ensureLoggedInAgain();
    }

    void updateUser(User user) {
        bindUser(user);
    }

    /**
     * No badge while the community tab is on screen.
     */
    boolean ignoresGroupMsg() {
        return isPagShowing();
    }

    void showGroupMsg(GroupMsgPkg groupMsgPkg) {
        showUnreadPag(groupMsgPkg);
    }

    boolean ignoresPersonalMsg() {
        return isNoticeShowing();
    }

    void showPersonalMsg(PersonalMsgPkg personalMsgPkg) {
        showUnreadNotice(personalMsgPkg);
    }

    void openNoticeList(String target) {
        showNoticeList(target);
    }

    /**
     * Shows the home tab, on start and after a logout (MainPageView's own resetTabs is
     * clearUserState here).
     */
    @Override
    public void resetTabs() {
        showHomeTab();
    }

    /**
     * Clears both badges and the avatar and drops every tab page but home.
     */
    void clearUserState() {
        super.resetTabs();
    }

    /**
     * After a follow change the followed users' page opens, as on the current main screen.
     */
    void refresh(boolean followChanged) {
        if (followChanged) {
            UserAttentionActivity.launch(getActivity());
        }
    }
}
