/*
 * Reacts to the Umeng update check result unless the settings screen is finishing: status 0 shows
 * the update dialog with the response, 1 shows a no-new-version toast, 3 shows a timeout toast,
 * and any other status is ignored without feedback.
 */
package com.valrabex.bt.activity.setting;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.StringRes;

class UpdateListener implements UmengUpdateListener
{
    final SettingAct activity;

    UpdateListener(SettingAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo)
    {
        if (activity.isFinishing())
        {
            return;
        }

        switch (updateStatus)
        {
            case 0:
            {
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            }

            case 1:
            {
                // This toast takes a resolved string, while the timeout toast passes the resource
                // id to showResId.
                ToastUtils.showMessage(activity.getResources().getString(StringRes.update_no_new_version));
                break;
            }

            case 3:
            {
                ToastUtils.showResId(StringRes.update_timeout);
                break;
            }
        }
    }
}
