// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): its screens never leave the app, so no activity result is its.
package com.alibaba.sdk.android.callback;

import android.content.Intent;

public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
