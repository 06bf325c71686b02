// Stand-in for the Alibaba (Taobao) trade SDK (not served): title of the item page.
package com.taobao.tae.sdk.webview;

public class TaeWebViewUiSettings {

    public String title;
}
