/*
 * Platform date picker dialog that keeps the soft keyboard hidden when it is created and recolors
 * the framework title divider with the theme's divider color attribute.
 */
package com.valrabex.bt.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.theme.ThemeColors;

public class BtDatePickerDialog extends DatePickerDialog {

    /**
     * All arguments go straight to DatePickerDialog, so monthOfYear is zero-based as the platform
     * expects.
     */
    public BtDatePickerDialog(Context context, int theme,
                              DatePickerDialog.OnDateSetListener callBack, int year, int monthOfYear,
                              int dayOfMonth) {
        super(context, theme, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        try {
            // The divider id is resolved by its framework name at run time; if the lookup or
            // recoloring fails, the exception is caught and ignored and the dialog still opens
            // with its default divider.
            int dividerId = getContext()
                    .getResources()
                    .getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerId);
            divider.setBackgroundColor(ThemeColors.getAttrColor(getContext().getTheme(),
                    ThemeAttrs.divider_color));
        } catch (Exception e) {
        }
    }
}
