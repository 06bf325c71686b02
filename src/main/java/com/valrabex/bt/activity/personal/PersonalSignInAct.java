/*
 * A shell activity that hosts PersonalSignInFra, applies the app theme through ThemeManager and
 * passes activity results on to its content fragment; its base setup hooks are left empty.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.theme.ThemeManager;

public class PersonalSignInAct extends BtFragmentActivity
{
    @Override
    protected void initData()
    {

    }

    @Override
    protected void initTitleView()
    {

    }

    @Override
    protected void initContentView()
    {

    }

    public static void start(Activity activity)
    {
        Intent starter = new Intent();
        starter.setClass(activity, PersonalSignInAct.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The sign-in fragment is added by class name after the base activity is created.
        addFragment(PersonalSignInFra.class.getName());
    }

    @Override
    protected void initTheme()
    {
        // Applies the theme chosen in ThemeManager instead of a theme fixed for this screen.
        ThemeManager.getInstance().applyTheme(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The content fragment starts screens through this activity; their results are handed on.
        if (getContentFragment() != null)
        {
            getContentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }
}
