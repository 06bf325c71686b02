// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): cookies of the Taobao session; there is none, so none.
package com.alibaba.sdk.android.ui.support;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivitySupport {

    private static final WebViewActivitySupport INSTANCE = new WebViewActivitySupport();

    public static WebViewActivitySupport getInstance() {
        return INSTANCE;
    }

    public Map<String, String[]> getCookies() {
        return new HashMap<String, String[]>();
    }
}
