/*
 * Shows short toasts through one shared Toast, created lazily from the application context, so a
 * new message replaces the text of the toast on screen instead of queueing another toast. reset
 * drops that instance, and the next call builds a fresh one. Every public overload ends in
 * showResId or showMessage.
 */
package com.rentalor.util;

import android.widget.Toast;

import com.rentalor.context.ExApplication;
import com.growingio.android.sdk.agent.VdsAgent;

public class ToastUtils {

    private static Toast toast;

    public static void reset() {
        toast = null;
    }

    public static void showResId(int strResId) {
        ensureToast();
        // setText with an int resolves the string resource through the toast's context.
        toast.setText(strResId);
        VdsAgent.showToast(toast);
    }

    public static void showMessage(String msg) {
        ensureToast();
        toast.setText(msg);
        VdsAgent.showToast(toast);
    }

    public static void show(String msg) {
        showMessage(msg);
    }

    public static void show(int strResId) {
        showResId(strResId);
    }

    public static void showToast(String msg) {
        showMessage(msg);
    }

    public static void showToast(int strResId) {
        showResId(strResId);
    }

    private static void ensureToast() {
        if (toast == null) {
            toast = Toast.makeText(ExApplication.getContext(), "",Toast.LENGTH_SHORT);
        }
    }
}
