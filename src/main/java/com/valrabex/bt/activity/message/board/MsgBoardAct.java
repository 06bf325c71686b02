/*
 * Hosts the message-board fragment and is started for a result. On finish it returns the last text
 * the fragment published under LAST_SEND_MSG_KEY with RESULT_OK; if nothing was published, no
 * result is set here.
 */
package com.valrabex.bt.activity.message.board;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;

public class MsgBoardAct extends BtFragmentActivity
{

    /**
     * requestCode comes back to the caller's onActivityResult with the returned text.
     */
    public static void startForResult(Activity activity, int requestCode)
    {
        Intent it = new Intent();
        it.setClass(activity, MsgBoardAct.class);
        activity.startActivityForResult(it, requestCode);
    }

    /**
     * Function:最后一次发送的消息 return String
     */
    public static String LAST_SEND_MSG_KEY = "last_send_msg";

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
    public void finish()
    {
        MsgBoardActFra fra = (MsgBoardActFra) getFragment();
        if (fra != null && !StringUtils.isEmpty(fra.getSentText()))
        {
            Intent data = new Intent();
            data.putExtra(LAST_SEND_MSG_KEY, fra.getSentText());
            // The result has to be set before super.finish so the caller receives it.
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragmentByName(MsgBoardActFra.class.getName());
    }

}
