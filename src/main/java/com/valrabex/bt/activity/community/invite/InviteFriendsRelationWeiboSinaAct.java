/*
 * Thin host activity that sets a title with the regular typeface and places
 * InviteFriendsRelationWeiboSinaFra as its body in onCreate. It has no data or content setup of
 * its own.
 */
package com.valrabex.bt.activity.community.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 邀请好友/新浪微博好友
 */
public class InviteFriendsRelationWeiboSinaAct extends JzydFragmentActivity {

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void start(Activity context) {
        Intent it = new Intent();
        it.setClass(context, InviteFriendsRelationWeiboSinaAct.class);
        context.startActivity(it);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        TypefaceManager.applyRegular(addTitleMiddleTextView("新浪微博好友"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body fragment is given by class name to the base activity, which creates and places
        // it.
        setFragmentView(InviteFriendsRelationWeiboSinaFra.class.getName());
    }

    @Override
    protected void initContentView() {

    }
}
