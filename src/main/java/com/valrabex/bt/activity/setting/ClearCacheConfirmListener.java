/*
 * Dialog button handler that closes the dialog, then logs the session out and clears the shown
 * account info when a network is available, or shows a network-unavailable toast otherwise.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.StringRes;
import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;
import com.rentalor.util.NetworkUtils;

class ClearCacheConfirmListener implements DialogListener
{
    final SettingAct activity;

    ClearCacheConfirmListener(SettingAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog baseDialog)
    {
        baseDialog.dismiss();

        // Nothing is logged out while offline.
        if (NetworkUtils.isNetworkAvailable())
        {
            activity.logoutSession();
            activity.updateAccountInfo(null);
        }
        else
        {
            activity.showToast(StringRes.network_unavailable);
        }
    }
}
