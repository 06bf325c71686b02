/*
 * Weibo share result listener for ShareDialog2. On success it shows a toast and sends a weibo
 * report with the shared link; on failure it shows a failure toast.
 */
package com.valrabex.bt.dialog;

import android.os.Looper;

import com.rentalor.util.ToastUtils;
import com.valrabex.lib.zsns.listener.ShareResultListener;

class WeiboShareListener implements ShareResultListener
{

    final ShareDialog2 shareDialog;
    final String shareUrl;

    WeiboShareListener(ShareDialog2 shareDialog2, String s)
    {
        shareDialog = shareDialog2;
        shareUrl = s;
    }

    @Override
    public void onShareSuccess()
    {
        // The success toast is shown only when the calling thread has a Looper. The report is sent
        // either way.
        if (Looper.myLooper() != null)
        {
            ToastUtils.showResId(com.valrabex.bt.StringRes.shareSuccess);
        }
        shareDialog.sendShareReport("weibo", shareUrl);
    }

    @Override
    public void onShareFailed(int i)
    {
        ToastUtils.showResId(com.valrabex.bt.StringRes.shareFailed);
    }
}
