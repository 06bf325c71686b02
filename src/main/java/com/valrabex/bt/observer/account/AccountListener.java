package com.valrabex.bt.observer.account;

import com.valrabex.BanTang.bean.User;

/**
 * Account events sent by AccountManager. Each screen overrides the events it shows.
 */
public interface AccountListener {

    default void onAccountLogin(User user) {
    }

    default void onAccountLogout() {
    }

    default void onAccountAvatarChange(User user) {
    }

    default void onAccountInfoChange(User user) {
    }

    default void onAccountSetPhone() {
    }

    default void onAccountBindPhone() {
    }
}
