/*
 * Shows a screen titled "精选好物", drawn in the shared typeface, and hosts GoodThingsAllFragment as
 * its content. startActivity launches it with an explicit intent and no extras.
 */
package com.valrabex.BanTang.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.BanTang.util.ViewStyles;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 
 * 
 * 精选好物
 */
public class GoodThingsAllActivity extends JzydFragmentActivity {

    @Override
    protected void initTitleView() {
        ViewStyles.applyTypeface(addTitleMiddleTextViewWithBack("精选好物"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All loading happens in the fragment; this activity's initData and initContentView stay
        // empty.
        setContentFragment(GoodThingsAllFragment.class.getName());
    }

    public static void startActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, GoodThingsAllActivity.class);
        context.startActivity(intent);
    }

}
