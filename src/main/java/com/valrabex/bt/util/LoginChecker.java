package com.valrabex.bt.util;

import com.valrabex.bt.BtApp;

/**
 * Whether a user is logged in, as the older pages ask it.
 */
public class LoginChecker {

    public static boolean isLogin() {
        return BtApp.getInstance().getUser().isLogin();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }
}
