/*
 * Fragment activity showing another user's personal center, reached either with explicit extras or
 * with a URI. The two start methods that take user details set the same three extra keys. For the
 * URI form, onCreate copies the id query parameter into the userId extra, so both forms carry
 * userId once the layout is set.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class OtherPesonalCenter extends JzydFragmentActivity implements ActionListener {


    public static void startByUri(Activity aty, String uri) {
        Intent intent = new Intent();
        intent.setClass(aty, OtherPesonalCenter.class);
        intent.setData(Uri.parse(uri));
        aty.startActivity(intent);
    }
    
    public static void startWithUser(Activity aty, String userId, String userName, String avater) {
        Intent intent = new Intent();
        intent.setClass(aty, OtherPesonalCenter.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("avater", avater);
        aty.startActivity(intent);
    }

    /**
     * A non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is added. An
     * Activity context starts the screen in its own task.
     */
    public static void startFromContext(Context aty, String userId, String userName, String avater) {
        Intent intent = new Intent();
        intent.setClass(aty, OtherPesonalCenter.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("avater", avater);
        if (!(aty instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        aty.startActivity(intent);
    }
    
    /**
     * Only an intent with a URI is changed. A URI ending in ?id=42 gives userId "42", and a URI
     * with no id gives "". Without a URI, any existing userId extra is left as it was.
     */
    private static void parseUserId(Intent intent) {
        Uri uri = intent.getData();

        if (uri != null) {
            intent.putExtra("userId",
                    StringUtil.nullToEmpty(uri.getQueryParameter("id")));
        }
    }
    
    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        setStatusBarTranslucent(true, false);
    }

    @Override
    protected void initContentView() {

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Runs before setContentView, so the userId extra is already in place when the layout is
    	// inflated.
    	parseUserId(getIntent());
        setContentView(R.layout.act_other_center);
    }

}
