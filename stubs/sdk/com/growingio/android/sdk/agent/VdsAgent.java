// Stand-in for the GrowingIO analytics SDK (not served): hooks do nothing; the show/set calls it replaces are made.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Toast;

/**
 * Event hooks record nothing here, while showDialog, showToast, showAsDropDown and
 * setWebChromeClient only make the platform call they stand for, so no event is tracked.
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onRatingChanged(Object listener, RatingBar ratingBar, float rating, boolean fromUser) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int xOffset, int yOffset) {
        popup.showAsDropDown(anchor, xOffset, yOffset);
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
