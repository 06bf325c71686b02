/*
 * Dialog that asks the user to turn on push notifications. onCreate inflates the layout and binds
 * the open and close buttons to PushOpenListener and PushCloseListener.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.lib.stat.StatAgent;

/**
 * 打开通知弹窗
 */
public class PushNotifyDialog extends BaseDialog {

    public PushNotifyDialog(Context context) {
        super(context);
    }
    @Override
    protected void registerDialog() {
    }
    private void bindButtons(){
        findViewById(ViewIds.openPush).setOnClickListener(new PushOpenListener(this));
        findViewById(ViewIds.close).setOnClickListener(new PushCloseListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_push_notify);
        bindButtons();
    }


    @Override
    public void show() {
        // The count event is logged after the base show, so every call to show() is counted,
        // including repeats.
        super.show();

        StatAgent.onEvent(getContext(), "COUNT_OPEN_PUSH_NOTIFICATION");
    }


}
