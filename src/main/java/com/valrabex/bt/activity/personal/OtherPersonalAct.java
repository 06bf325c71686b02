/*
 * Activity that hosts OtherPersonalFra for another user's profile. The launchers put the user id,
 * name and avatar into the intent, or put a URI into it for deep links. For a URI, onCreate copies
 * the query value into the userId extra before the fragment is added, and releaseResources
 * unregisters the activity from ThemeManager.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.TextUtil;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.theme.ThemeManager;

public class OtherPersonalAct extends BtFragmentActivity implements CommentActionCallback {

    /**
     * 启动
     */
    public static void launch(Activity ctx, String userId, String userName, String avater) {

        Intent intent = new Intent();
        intent.setClass(ctx, OtherPersonalAct.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("avater", avater);
        ctx.startActivity(intent);
    }

    /**
     * 启动
     */
    public static void launchFromContext(Context ctx, String userId, String userName, String avater) {

        Intent intent = new Intent();
        intent.setClass(ctx, OtherPersonalAct.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("avater", avater);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as a service or the application.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * uri 解析.
     */
    public static void launchWithUri(Activity ctx, String uri) {
        // Carries only the URI; the user id is taken from it in onCreate.
        Intent intent = new Intent();
        intent.setClass(ctx, OtherPersonalAct.class);
        intent.setData(Uri.parse(uri));
        ctx.startActivity(intent);
    }

    /**
     * Overwrites userId with the URI query value, or an empty string when it is absent; name and
     * avatar are not set on this path.
     */
    private static void parseUserFromUri(Intent intent) {
        Uri uri = intent.getData();
        if (null != uri) {
            intent.putExtra("userId", TextUtil.nullToEmpty(uri.getQueryParameter("")));
        }
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void releaseResources() {
        // Undoes the theme registration this activity holds so ThemeManager does not keep a
        // reference to it.
        ThemeManager.getInstance().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //deep link.
        parseUserFromUri(getIntent());

        // The deep-link parsing above must run first so the fragment sees the user id from the
        // URI.
        addFragmentByName(OtherPersonalFra.class.getName());
    }
}
