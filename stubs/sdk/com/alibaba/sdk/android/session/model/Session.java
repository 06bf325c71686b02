// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): a Taobao session; this one is never signed in.
package com.alibaba.sdk.android.session.model;

public class Session {

    public boolean isLogin() {
        return false;
    }

    public User getUser() {
        return null;
    }
}
