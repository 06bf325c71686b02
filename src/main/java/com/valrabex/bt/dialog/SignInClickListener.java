/*
 * Click listener for RewardDialog's sign-in button. It reports the click to VdsAgent and then lets
 * onSignInClick decide between signing in and switching pages.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SignInClickListener
    implements View.OnClickListener
{

    final RewardDialog dialog;

    SignInClickListener(RewardDialog rewarddialog)
    {
        dialog = rewarddialog;
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        dialog.onSignInClick();
    }
}
