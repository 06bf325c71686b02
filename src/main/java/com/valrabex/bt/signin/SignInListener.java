package com.valrabex.bt.signin;

import com.valrabex.bt.bean.pesonal.signin.SignInResult;

/**
 * Follows a daily sign-in: onStart when the request leaves, onFinish with the result (null when it
 * failed), whether the server counted the sign-in and whether a reward image set is ready.
 */
public interface SignInListener {

    default void onStart() {
    }

    void onFinish(SignInResult result, boolean isSignInResult, boolean hasReward);
}
