/*
 * Logs each key and number passed to its callback under the "qiniu" tag, only when LogUtils
 * reports debug mode; uploadAvatarToQiniu hands one to the uploader call.
 */
package com.valrabex.bt.activity.main.personal;

import com.a.a.c.m;
import com.rentalor.util.LogUtils;

public class QiniuProgressListener implements m {

    final AvatarEditHost fragment;

    public QiniuProgressListener(AvatarEditHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String key, double v) {
        if (LogUtils.isDebug()) {
            LogUtils.d("qiniu", key + ": " + v);
        }
    }
}
