/*
 * Opens the featured-goods screen: a title bar with a back button and the app typeface, plus a
 * single GoodThingsAllFragment. That fragment is added in onCreate and does all the loading.
 */
package com.valrabex.BanTang.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 精选好物列表
 */
public class GoodThingsAllActivity extends JzydFragmentActivity
{
    public static void start(Activity act)
    {
        Intent mIntent = new Intent();
        mIntent.setClass(act, GoodThingsAllActivity.class);
        act.startActivity(mIntent);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initTitleView()
    {
        TypefaceManager.applyTypeface(addTitleMiddleTextViewWithBack("精选好物"));
    }
    @Override
    protected void initContentView()
    {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment is added by class name, so it is built by the base activity's fragment
        // handling.
        addFragment(GoodThingsAllFragment.class.getName());
    }
}
