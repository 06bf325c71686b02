/*
 * Two-button dialog with an optional icon, title and message, built in initContent from fields set
 * beforehand. The title and message come from BaseDialog's getTitle and getMessage. titleText
 * labels the positive button and messageText labels the negative one. Each button's click goes
 * through its own small listener class back to onPositiveClick or onNegativeClick. Those forward
 * to the DialogListener set for that side, if any.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public class OptionDialog extends BaseDialog
{

    private int iconRes;
    private DialogListener positiveListener;
    private DialogListener negativeListener;
    private String titleText = "";
    private String messageText = "";

    public OptionDialog(Context context)
    {
        super(context);
    }

    private void bindViews()
    {
        ImageView iconImage = (ImageView) findViewById(ViewIds.optionIcon);
        // An icon resource of 0 means no icon, so the image view is hidden instead.
        if (iconRes != 0)
        {
            iconImage.setImageResource(iconRes);
        } else
        {
            EditTextUtils.goneView((View) iconImage);
        }

        TextView titleView = (TextView) findViewById(ViewIds.optionTitle);
        titleView.setText(getTitle());
        // The emptiness check reads the view after setText, so an empty title hides the whole
        // title view.
        if (titleView.length() == 0)
        {
            EditTextUtils.goneView((View) titleView);
        }

        ((TextView) findViewById(ViewIds.optionMessage)).setText(getMessage());
        TextView btnPositive = (TextView) findViewById(ViewIds.optionPositive);
        btnPositive.setText(titleText);
        btnPositive.setOnClickListener(new OptionPositiveClickListener(this));
        TextView btnNegative = (TextView) findViewById(ViewIds.optionNegative);
        btnNegative.setText(messageText);
        btnNegative.setOnClickListener(new OptionNegativeClickListener(this));

    }
    protected void onPositiveClick()
    {
        // With no listener set the click does nothing; nothing here dismisses the dialog.
        if (positiveListener != null)
        {
            positiveListener.onDialogClick(this);
        }
    }

    public void setIconRes(int iconRes)
    {
        this.iconRes = iconRes;
    }

    @Override
    protected void initContent(Bundle savedInstanceState)
    {
        super.initContent(savedInstanceState);
        // The layout must be set before bindViews looks up its views. bindViews runs only here, so
        // setters called after onCreate do not change what is shown.
        setContentView(LayoutIds.optionDialog);
        bindViews();
    }

    public void setPositiveListener(DialogListener positiveListener)
    {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(DialogListener negativeListener)
    {
        this.negativeListener = negativeListener;
    }

    public void setTitleText(String text)
    {
        this.titleText = StringUtils.nullToEmpty(text);
    }

    public void setMessageText(String text)
    {
        this.messageText = StringUtils.nullToEmpty(text);
    }
    protected void onNegativeClick()
    {
        if (negativeListener != null)
        {
            negativeListener.onDialogClick(this);
        }
    }
}
