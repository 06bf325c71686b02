package com.valrabex.bt.activity.personal;

import android.view.View;

/** EditInfoAct's "关闭": hides the keyboard, then closes the screen. */
class CloseClickListener implements View.OnClickListener {

    final EditInfoAct activity;

    CloseClickListener(EditInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editHelper.finishActivityBySoftInput(activity.nicknameEdit);
    }
}
