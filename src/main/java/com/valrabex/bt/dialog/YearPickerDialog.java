/*
 * Dialog with a NumberPicker over the years 1970 to 2016, starting at the year passed in. The
 * confirm button closes the dialog and hands the picked value to the OnYearSelectListener.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public class YearPickerDialog extends BaseDialog implements View.OnClickListener
{
    private int currentYear = 1990;
    /**
     * The bounds are fixed in code and read only by initPicker.
     */
    private int minYear = 1970;
    private int maxYear = 2016;

    private OnYearSelectListener yearListener;
    private NumberPicker picker;

    public YearPickerDialog(Context context, OnYearSelectListener yearListener, int currentYear)
    {
        super(context);
        this.yearListener = yearListener;
        this.currentYear = currentYear;
    }

    private void initPicker()
    {
        picker = (NumberPicker) findViewById(ViewIds.yearPicker);
        picker.setMinValue(minYear);
        picker.setMaxValue(maxYear);
        picker.setValue(currentYear);
        // With wrapping off, scrolling stops at 1970 and 2016 instead of cycling.
        picker.setWrapSelectorWheel(false);
        removeSelectionDivider(picker);
        findViewById(ViewIds.confirmButton).setOnClickListener(this);
    }

    /**
     * Finds the picker's private mSelectionDivider field by reflection and replaces it with a
     * transparent ColorDrawable. If no field has that name, nothing changes. If setting the field
     * fails, only the stack trace is printed and the loop still stops.
     */
    private void removeSelectionDivider(NumberPicker picker)
    {
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields)
        {
            if (pf.getName().equals("mSelectionDivider"))
            {
                pf.setAccessible(true);
                try
                {
                    pf.set(picker, new ColorDrawable(0));
                } catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e)
                {
                    e.printStackTrace();
                } catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        if (v.getId() == ViewIds.confirmButton)
        {
            // The dialog is dismissed first; the value is then read from the picker field, which
            // stays set after dismiss.
            dismiss();
            if (yearListener != null)
            {
                yearListener.onValueSelected(picker.getValue());
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.yearPickerDialog);
        initPicker();
    }
}
