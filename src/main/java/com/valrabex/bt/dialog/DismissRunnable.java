/*
 * Runnable posted by RewardDialog after a successful share; it dismisses the dialog only if it is
 * still showing.
 */
package com.valrabex.bt.dialog;

class DismissRunnable
    implements Runnable
{

    final RewardDialog dialog;

    DismissRunnable(RewardDialog rewarddialog)
    {
        dialog = rewarddialog;
    }

    @Override
    public void run()
    {
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
}
