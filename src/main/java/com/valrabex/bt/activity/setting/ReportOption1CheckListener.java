/*
 * Makes the first reason button exclusive: checking it unchecks reasons 2 and 3 of ReportAct.
 */
package com.valrabex.bt.activity.setting;

import android.widget.CompoundButton;

/**
 * Keeps reason 1 of the report screen the only one checked.
 */
class ReportOption1CheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReportAct activity;

    ReportOption1CheckListener(ReportAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An uncheck does nothing, so clearing the other buttons cannot loop back into this one.
        if (isChecked) {
            activity.secondRadio.setChecked(false);
            activity.thirdRadio.setChecked(false);
        }
    }
}
