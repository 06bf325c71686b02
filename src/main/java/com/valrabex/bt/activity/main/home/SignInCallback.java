/*
 * Handles the outcome of a header sign-in. A null result shows a failure toast. Positive credits
 * show a toast and, with a reward, the share dialog. Zero or unparsable credits open
 * PersonalSignInAct.
 */
package com.valrabex.bt.activity.main.home;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.personal.PersonalSignInAct;
import com.valrabex.bt.signin.SignInListener;
import com.valrabex.bt.bean.pesonal.signin.SignInResult;
import com.valrabex.lib.stat.PointLog;

class SignInCallback implements SignInListener {
    final HomeHeaderView home;

    SignInCallback(HomeHeaderView home) {
        this.home = home;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(SignInResult result, boolean isSignInResult, boolean hasReward) {
        // When the activity is finishing, nothing is shown and signInTask is left set.
        if (home.isActivityFinishing()) {
            return;
        }

        if (result == null) {
            ToastUtils.showResId(StringRes.signInFailed);
        } else {
            // Unparsable credits default to 0 and take the PersonalSignInAct path.
            int credits = NumberUtils.parseInt(result.getCredits(), 0);
            if (credits > 0) {
                PointLog.onEvent(home.getActivity(), "COUNT_MAIN_TAB_HOME_SIGN_IN_SUCCESS");
                home.showToast("签到成功 获得 " + credits + " 积分");
                if (hasReward) {
                    home.showShareDialog(result);
                }
            } else {
                PersonalSignInAct.start(home.getActivity());
            }
        }

        // Clearing the field lets isSigning allow the next check-in click to start a new sign-in.
        home.signInTask = null;
    }
}
