/*
 * Callback that receives the year picked in YearPickerDialog.
 */
package com.valrabex.bt.dialog;

public interface OnYearSelectListener
{
    /**
     * 选择了某一年
     */
    void onValueSelected(int year);

}
