// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): the Taobao user of a session.
package com.alibaba.sdk.android.session.model;

public class User {

    public String nick;
}
