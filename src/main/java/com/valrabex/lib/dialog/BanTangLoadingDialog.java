/*
 * Loading dialog that only gives BanTangBaseDialog a transparent-background theme and otherwise
 * defers to it.
 */
package com.valrabex.lib.dialog;

import android.content.Context;
import android.os.Bundle;

import com.valrabex.lib.R;

public class BanTangLoadingDialog extends BanTangBaseDialog
{
    
    public BanTangLoadingDialog(Context context) {
        super(context, R.style.ex_theme_dialog_bg_transparent);
    }
    
    @Override
    protected void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
    }
}
