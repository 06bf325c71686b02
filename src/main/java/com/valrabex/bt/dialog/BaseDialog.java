/*
 * Base for the app's dialogs. It holds a title and a message, and turns null into an empty string
 * for both. In onCreate it first registers the dialog with ThemeManager and then calls
 * initContent. Subclasses can override registerDialog to skip registration, or initContent to
 * build their views. cancel and dismiss catch and drop any exception from the platform call, so
 * callers never see one when closing.
 */
package com.valrabex.bt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.StyleRes;
import com.valrabex.bt.manager.ThemeManager;

public class BaseDialog extends Dialog
{
    private String title = "";
    private String message = "";
    /** Width of the screen in pixels, for dialogs that size their content by it. */
    protected final int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;


    public BaseDialog(Context context)
    {
        super(context, StyleRes.baseDialog);
    }

    public BaseDialog(Context context, int theme)
    {
        super(context, theme);
    }

    protected void initContent(Bundle savedInstanceState)
    {
    }

    public void setTitle(String title)
    {
        this.title = StringUtils.nullToEmpty(title);
    }

    protected void registerDialog()
    {
        ThemeManager.getInstance().register(this);
    }

    public void setMessage(String message)
    {
        this.message = StringUtils.nullToEmpty(message);
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public void cancel()
    {
        // Any exception thrown by the platform cancel is caught and ignored; dismiss below does
        // the same.
        try
        {
            super.cancel();
        } catch (Exception e)
        {
        }
    }

    public String getMessage()
    {
        return message;
    }

    @Override
    public void dismiss()
    {
        try
        {
            super.dismiss();
        } catch (Exception e)
        {
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration runs before initContent, so subclass content is built on a dialog that is
        // already registered.
        registerDialog();
        initContent(savedInstanceState);
    }
}
