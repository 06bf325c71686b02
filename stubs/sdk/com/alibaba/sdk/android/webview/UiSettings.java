// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): title of the trade page.
package com.alibaba.sdk.android.webview;

public class UiSettings {

    public String title;
}
