/*
 * A Runnable that dismisses a dialog, pauses 600 ms through SleepUtils and then finishes the
 * edit-info activity; run() holds its calling thread for the whole pause.
 */
package com.valrabex.bt.activity.personal;

import android.app.Dialog;

import com.rentalor.util.SleepUtils;

class DismissDialogAndFinishTask implements Runnable
{

    final Dialog dialog;
    final PersonalEditInfoAct activity;

    DismissDialogAndFinishTask(PersonalEditInfoAct activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        try
        {
            dialog.dismiss();
        }
        catch (Exception exception) { }
        SleepUtils.sleep(600L);
        activity.finish();
    }
}
