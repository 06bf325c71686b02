/*
 * Reads both fields of EditInfoAct when save is tapped and hands them, with the tapped view, to
 * saveInfo; an empty nickname only shows a toast and sends nothing.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;

/** EditInfoAct's "保存": saves a non-empty nickname with the sign. */
class SaveClickListener implements View.OnClickListener {

    final EditInfoAct activity;

    SaveClickListener(EditInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nicknameEdit.getText().toString();
        // The sign may be empty; only the nickname is checked.
        String sign = activity.signEdit.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showMessage("");
        } else {
            activity.saveInfo(v, name, sign);
        }
    }
}
