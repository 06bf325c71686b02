/*
 * Alert dialog built on BanTangBaseDialog that keeps the confirm button's text and click listener.
 * The text can be set as a string or as a string resource id resolved through the dialog's
 * context.
 */
package com.valrabex.lib.dialog;

import android.content.Context;
import android.os.Bundle;

public class BanTangAlertDialog extends BanTangBaseDialog
{
    /**
     * Stays an empty string until a setter is called.
     */
    private String mBtnConfirmText = "";
    
    private OnBanTangDialogClickListener mBtnConfirmLisn;

    
    public BanTangAlertDialog(Context context)
    {
        super(context);
    }
    
    
    @Override
    protected void onDialogCreate(Bundle savedInstanceState) {
        // The base dialog's creation runs before initContentView.
        super.onDialogCreate(savedInstanceState);

        initContentView();
    }
    
    private void initContentView() {
    }

    public void setConfirmButtonText(int resid) {
        mBtnConfirmText = getContext().getString(resid);
    }
    
    public void setConfirmButtonText(String text) {
        mBtnConfirmText = text;
    }
    
    public void setConfirmButtonClickListener(OnBanTangDialogClickListener lisn) {
        this.mBtnConfirmLisn = lisn;
    }

}
