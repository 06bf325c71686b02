// Stand-in for the Umeng analytics SDK (not served): events are dropped; online config holds no parameters.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    /** There is no config service to fetch from, so the (empty) parameters stay as they are. */
    public static void updateOnlineConfig(Context context) {
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
    }

    /** No parameter is ever set, so every key answers the empty string. */
    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
