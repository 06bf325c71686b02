package com.valrabex.bt.dialog;

import android.view.View;

/**
 * Told which item of a ChoiceDialog was picked: its index, its text and its view.
 */
public interface ActionSheetItemListener {

    default void onItemClick(int which, String title, View item) {
        onMenuItemClick(which, title, item);
    }

    /** The same call under the name the menu listeners use. */
    default void onMenuItemClick(int which, String title, View item) {
    }
}
