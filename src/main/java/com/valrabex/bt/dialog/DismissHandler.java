/*
 * Handler that dismisses its SplashDialog on any message, but only while the dialog is still
 * showing.
 */
package com.valrabex.bt.dialog;

import android.os.Handler;
import android.os.Message;

class DismissHandler
    extends Handler
{

    final SplashDialog dialog;

    DismissHandler(SplashDialog splashdialog)
    {
        dialog = splashdialog;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
}
