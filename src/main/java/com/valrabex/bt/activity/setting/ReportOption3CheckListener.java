/*
 * Makes the third reason button exclusive: checking it unchecks reasons 1 and 2 of ReportAct.
 */
package com.valrabex.bt.activity.setting;

import android.widget.CompoundButton;

/**
 * Keeps reason 3 of the report screen the only one checked.
 */
class ReportOption3CheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReportAct activity;

    ReportOption3CheckListener(ReportAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An uncheck does nothing, so clearing the other buttons cannot loop back into this one.
        if (isChecked) {
            activity.firstRadio.setChecked(false);
            activity.secondRadio.setChecked(false);
        }
    }
}
