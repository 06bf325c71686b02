package com.valrabex.bt.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the confirm button of the folder editor in step with the title field.
 */
class TitleTextWatcher implements TextWatcher {

    final WishEditAct activity;

    TitleTextWatcher(WishEditAct activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateConfirmState(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
