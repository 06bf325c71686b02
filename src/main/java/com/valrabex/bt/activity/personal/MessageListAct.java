/*
 * Activity that hosts a MessageListFra for a single message type and shows a title chosen from
 * that type. It starts either from a plain type extra or from a deep-link URI whose query
 * parameter overwrites that extra before the fragment reads it. A user who is not logged in is
 * sent to Login, and the screen closes on return if login still has not happened.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.style.FooterStyle;

// 消息列表
public class MessageListAct extends BtFragmentActivity {

    /**
     * 启动消息列表
     */
    public static void launch(Activity ctx, String msgType) {

        Intent intent = new Intent();
        intent.setClass(ctx, MessageListAct.class);
        intent.putExtra("msgType", msgType);
        ctx.startActivity(intent);
    }

    /**
     * Replaces the msgType extra with the URI query value, or an empty string when it is absent,
     * so deep links and direct launches feed the fragment the same way.
     */
    private static void applyDeepLink(Intent intent) {
        Uri uri = intent.getData();
        if (null != uri) {
            intent.putExtra("msgType", TextUtil.nullToEmpty(uri.getQueryParameter("")));
        }
    }

    /**
     * uri 解析.
     */
    public static void launchWithUri(Activity ctx, String uri) {
        // Carries the type only inside the URI; applyDeepLink pulls it out in onCreate.
        Intent intent = new Intent();
        intent.setClass(ctx, MessageListAct.class);
        intent.setData(Uri.parse(uri));
        ctx.startActivity(intent);
    }

    // 获取标题
    private String getTitleForType(String type) {
        // Types "3", "4" and "10" share one title, matching the way MessageListFra groups them
        // into one request.
        if ("1".equals(type)) {
            return "";
        } else if ("2".equals(type)) {
            return "";
        } else if ("4".equals(type) || "3".equals(type) || "10".equals(type)) {
            return "";
        } else if ("6".equals(type)) {
            return "";
        } else if ("8".equals(type)) {
            return "";
        } else {
            return "";
        }
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initTitleView() {
        TextView tv = addTitleMiddleTextView((CharSequence) getTitleForType(getIntent().getStringExtra("msgType")));
        FooterStyle.apply(tv);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before addFragment so the fragment receives the type from the deep link
        // instead of a missing extra.
        applyDeepLink(getIntent());

        addFragment(MessageListFra.newInstance(this, false, getIntent().getStringExtra("msgType"), 0));

        // Runs after the fragment is added, so the list is already attached behind the Login
        // screen.
        requireLogin();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from Login without logging in closes this screen rather than showing a list
        // that needs an account.
        if (!BtApp.getInstance().getUser().isLogin()) {
            finish();
        }

    }

    /**
     * 需要登录
     */
    private void requireLogin() {
        if (!BtApp.getInstance().getUser().isLogin()) {
            Login.launch(this);

        }
    }
}
