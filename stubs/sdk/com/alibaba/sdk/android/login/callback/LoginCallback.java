// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): result of a Taobao sign-in.
package com.alibaba.sdk.android.login.callback;

import com.alibaba.sdk.android.session.model.Session;

public interface LoginCallback {

    void onSuccess(Session session);

    void onFailure(int code, String message);
}
