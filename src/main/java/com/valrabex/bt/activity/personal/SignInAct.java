package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;

/**
 * The sign-in page as the older home tab opens it: it hosts the same PersonalSignInFra as
 * PersonalSignInAct.
 */
public class SignInAct extends PersonalSignInAct {

    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SignInAct.class);
        activity.startActivity(intent);
    }
}
