package com.valrabex.bt.dialog;

import android.view.View;

/**
 * Told which item of a ChoiceDialog was picked: its index, its text and its view.
 */
public interface ActionSheetItemListener {

    void onItemClick(int which, String title, View item);
}
