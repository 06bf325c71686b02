/*
 * Dialog that shows text in its layout's message TextView. setMessageText may be called before or
 * after the dialog is created.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public class MessageDialog extends BaseDialog
{

    private TextView messageView;
    private String pendingMessage;

    public MessageDialog(Context context)
    {
        super(context);
    }

    private void initViews()
    {
        messageView = (TextView) findViewById(ViewIds.messageText);
        messageView.setText(pendingMessage);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.messageDialog);
        initViews();
    }

    public void setMessageText(String message)
    {
        // Before onCreate the view does not exist yet, so the text is kept and initViews applies
        // it. After onCreate the text goes straight to the view.
        if (messageView == null)
        {
            pendingMessage = message;
        } else
        {
            messageView.setText(message);
        }
    }
}
