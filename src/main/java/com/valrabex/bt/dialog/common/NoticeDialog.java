package com.valrabex.bt.dialog.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.dialog.DialogListener;
import com.valrabex.bt.dialog.MessageDialog;

/**
 * A notice text in a message dialog. A tap on the text goes to the listener; with auto dismiss
 * a tap outside the dialog closes it too.
 */
public class NoticeDialog extends MessageDialog implements View.OnClickListener {

    private DialogListener listener;

    public NoticeDialog(Context context, String noticeContent) {
        super(context);
        setMessageText(noticeContent);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        setCanceledOnTouchOutside(autoDismiss);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(ViewIds.messageText).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onDialogClick(this);
        }
    }
}
