/*
 * Listener for a sign-in started by RewardDialog. onStart shows the spinner and makes the dialog
 * non-cancellable. onFinish shows a toast for any credits earned, shows the label, returns the
 * panel to its background page and unlocks the dialog.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.NumberUtil;
import com.valrabex.bt.bean.pesonal.signin.SignInResult;
import com.valrabex.bt.signin.SignInListener;

class SignInCallback
    implements SignInListener
{

    final RewardDialog dialog;

    SignInCallback(RewardDialog rewarddialog)
    {
        dialog = rewarddialog;
    }

    @Override
    public void onFinish(SignInResult signinresult, boolean flag, boolean flag1)
    {
        int i;
        if (signinresult != null)
        {
            // Credits arrive as a string parsed with 0 as the fallback. "5" gives 5 and a toast,
            // while a null result gives 0 and no toast.
            i = NumberUtil.parseInt(signinresult.getCredits(), 0);
        } else
        {
            i = 0;
        }
        if (i > 0)
        {
            dialog.showToast((new StringBuilder()).append("签到成功 获得 ").append(i).append(" 积分").toString());
        }
        dialog.signInButton.showLabel();
        dialog.sharePanel.showBackgroundPage();
        dialog.setCancellable(true);
        dialog.signedIn = true;
        // Clearing the task and setting signedIn make later clicks switch panel pages instead of
        // signing in again.
        dialog.signInTask = null;
    }

    @Override
    public void onStart()
    {
        dialog.signInButton.showSpinner();
        dialog.setCancellable(false);
    }
}
