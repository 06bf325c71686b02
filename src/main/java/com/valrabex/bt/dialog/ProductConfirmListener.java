package com.valrabex.bt.dialog;

import android.widget.EditText;

/**
 * Told when the confirm button of ProductEditDialog is clicked; gets the title and price fields.
 */
public interface ProductConfirmListener {
    void onConfirmClick(EditText titleEdit, EditText priceEdit);
}
