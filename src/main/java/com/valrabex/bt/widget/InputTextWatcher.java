/*
 * After each text change, shows the owner InputView's clear button while any text remains and
 * hides it once the field is empty.
 */
package com.valrabex.bt.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentalor.util.EditTextUtils;

/**
 * Shows the clear button of InputView only while the input has text.
 */
class InputTextWatcher implements TextWatcher {
    final InputView owner;

    InputTextWatcher(InputView view) {
        owner = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length is checked after the edit, so deleting the last character hides the button.
        if (editable.length() > 0) {
            EditTextUtils.showView(owner.clearButton);
        } else {
            EditTextUtils.goneView(owner.clearButton);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
