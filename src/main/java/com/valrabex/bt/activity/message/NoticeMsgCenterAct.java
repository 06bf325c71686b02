/*
 * Opens the message center screen and hands it a message type, either as a string extra from start
 * or as the "id" query parameter of a URI from startWithUri. onCreate copies any URI value into
 * the same "msgType" extra before building the content fragment, so both entry points reach the
 * fragment the same way. Results of screens started from the fragment are passed back to it.
 */
package com.valrabex.bt.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.message.NoticeMsgCenterFra;

/**
 * Function:消息中心
 */
public class NoticeMsgCenterAct extends BtFragmentActivity
{

    public static void start(Activity activity, String msgTypeStr)
    {
        Intent it = new Intent();
        it.setClass(activity, NoticeMsgCenterAct.class);
        it.putExtra("msgType", msgTypeStr);
        activity.startActivity(it);
    }

    /**
     * When the intent carries a URI, its "id" replaces any existing "msgType" extra; a URI without
     * "id" yields an empty string rather than null.
     */
    private static void applyUriMsgType(Intent it)
    {
        Uri uri = it.getData();
        if (uri != null)
        {
            String msgTypeStr = StringUtils.nullToEmpty(uri
                    .getQueryParameter("id"));
            it.putExtra("msgType", msgTypeStr);
        }
    }

    public static void startWithUri(Activity act, String uriStr)
    {
        Intent it = new Intent();
        it.setClass(act, NoticeMsgCenterAct.class);
        Uri uri = Uri.parse(uriStr);
        it.setData(uri);
        act.startActivity(it);
    }

    @Override
    protected void onInitViews()
    {
    }

    @Override
    protected void onInitData()
    {
    }

    @Override
    protected void onInitListeners()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before showFragment, which reads the extra this step writes.
        applyUriMsgType(getIntent());
        showFragment();
    }

    private void showFragment()
    {
        NoticeMsgCenterFra noticeMsgCenterFra = NoticeMsgCenterFra.newInstance(this, true);
        noticeMsgCenterFra.setMsgType(getIntent().getStringExtra("msgType"));
        addFragment(noticeMsgCenterFra);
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
