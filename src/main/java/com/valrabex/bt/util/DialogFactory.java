/*
 * Builds and configures the app's dialogs in one place: a progress dialog, choice, notice and
 * share dialogs, two-button option dialogs and a non-cancelable picture dialog. Some methods call
 * show() before returning and others return the dialog unshown, so a caller must know which kind
 * it got before showing it. The option dialogs pair a positive and a negative listener. The
 * package's dismiss-only listeners fill the slots where the caller supplies nothing, or where a
 * button only needs to close the dialog.
 */
package com.valrabex.bt.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.dialog.DialogListener;
import com.valrabex.bt.dialog.FirstLikeDialog;
import com.valrabex.bt.dialog.OptionDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.dialog.SplashDialog;

public class DialogFactory {
    /**
     * The one cancelable flag drives both back-key cancel and tap-outside cancel, so either both
     * work or neither does. The dialog is returned unshown.
     */
    public static Dialog createProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    /**
     * The dialog is shown before it is returned, and both the back key and an outside tap cancel
     * it.
     */
    public static ChoiceDialog showChoiceDialog(Activity activity, String[] message) {
        ChoiceDialog dialog = new ChoiceDialog(activity, message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public static FirstLikeDialog showNoticeDialog(Activity activity) {
        FirstLikeDialog dlg = new FirstLikeDialog(activity);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        return dlg;
    }

    /**
     * Passes a null listener, so the overload below installs its dismiss-only default.
     */
    public static ShareDialog showItemDialog(Activity activity, int shareType) {
        return showItemDialog(activity, shareType, null);
    }

    /**
     * Builds the dialog without calling show(), so the caller shows it. A null listener is
     * replaced with one that only dismisses, and cancelling also runs a listener that dismisses.
     */
    public static ShareDialog showItemDialog(Activity activity, int shareType, DialogListener listener) {
        final ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setShareType(shareType);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnCancelListener(new DismissOnCancelListener());
        if (listener == null) {
            listener = new DismissClickListener();
        }
        shareDialog.setListener(listener);
        return shareDialog;
    }

    /**
     * Shown immediately. The positive listener only dismisses, and the caller's cancelListener is
     * installed as the negative listener, so it is the only hook that runs caller code.
     */
    public static OptionDialog showFlowWarningDialog(Context context, DialogListener cancelListener) {
        DialogListener positiveListener = new DismissCallback();
        DialogListener negativeListener = cancelListener;
        OptionDialog dialog = new OptionDialog(context);
        dialog.setIconRes(DrawableIds.flowWarningIcon);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("土豪");
        dialog.setMessage(" 你确定要使用流量观看吗？");
        dialog.setTitleText("取消");
        dialog.setMessageText("继续观看");
        dialog.setPositiveListener(positiveListener);
        dialog.setNegativeListener(negativeListener);
        dialog.show();
        return dialog;
    }

    /**
     * Asks before a topic's video plays; confirmListener starts it. Returned without show().
     */
    public static OptionDialog createVideoPlayTipDialog(Activity activity, DialogListener confirmListener) {
        OptionDialog dialog = new OptionDialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("提示");
        dialog.setMessage(" 确定要播放视频吗？");
        dialog.setTitleText("取消");
        dialog.setMessageText("播放");
        dialog.setPositiveListener(new DismissCallback());
        dialog.setNegativeListener(confirmListener);
        return dialog;
    }

    /**
     * Returned unshown. Both listeners come from the caller and are passed to OptionDialog
     * unchanged.
     */
    public static OptionDialog showUnbindWarningDialog(Context context,
                                                       DialogListener positiveListener,
                                                       DialogListener negativeListener) {
        OptionDialog dialog = new OptionDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("警告");
        dialog.setMessage(" 是否解除淘宝账户绑定？");
        dialog.setTitleText("取消");
        dialog.setPositiveListener(positiveListener);
        dialog.setMessageText("确定");
        dialog.setNegativeListener(negativeListener);
        return dialog;
    }

    /**
     * Neither the back key nor an outside tap can cancel it, so the caller must dismiss it in
     * code.
     */
    public static Dialog createLoadingDialog(Activity activity, int imageRes) {
        SplashDialog splashDialog = new SplashDialog(activity, imageRes);
        splashDialog.setCanceledOnTouchOutside(false);
        splashDialog.setCancelable(false);
        return splashDialog;
    }

    /**
     * The picture dialog shown after a save; like createLoadingDialog, the caller dismisses it.
     */
    public static Dialog createTipDialog(Activity activity, int imageRes) {
        return createLoadingDialog(activity, imageRes);
    }

}
