/*
 * QQ friends share result listener for ShareDialog2. On success it shows a success toast and sends
 * a qq_friends share report with the shared link. On failure it shows a failure toast, and on
 * cancel it does nothing.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqFriendsShareListener2
    implements IUiListener
{

    final ShareDialog2 shareDialog;
    final String shareUrl;

    QqFriendsShareListener2(ShareDialog2 shareDialog2, String s)
    {
        shareDialog = shareDialog2;
        shareUrl = s;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onComplete(Object obj)
    {
        ToastUtils.showResId(com.valrabex.bt.StringRes.shareSuccess);
        shareDialog.sendShareReport("qq_friends", shareUrl);
    }

    @Override
    public void onError(UiError uierror)
    {
        ToastUtils.showResId(com.valrabex.bt.StringRes.shareFailed);
    }
}
