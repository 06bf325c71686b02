// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): result of a Taobao sign-out.
package com.alibaba.sdk.android.login.callback;

public interface LogoutCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
