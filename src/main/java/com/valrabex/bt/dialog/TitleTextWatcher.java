/*
 * Watches the title field and shows its clear button only while the field holds text, hiding it as
 * soon as the text is empty; the other two callbacks do nothing.
 */
package com.valrabex.bt.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.rentalor.util.EditTextUtils;

class TitleTextWatcher implements TextWatcher {
    final ProductEditDialog owner;
    final ImageView clearButton;

    TitleTextWatcher(ProductEditDialog dialog, ImageView clearButton) {
        this.owner = dialog;
        this.clearButton = clearButton;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change, including setText from fillData or the clear button, so the
        // button always matches the final length.
        if (editable.length() > 0) {
            EditTextUtils.showView(this.clearButton);
        } else {
            EditTextUtils.hideView(this.clearButton);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
