package com.valrabex.bt.activity.personal;

import android.view.View;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;

/**
 * Folder menu of the wish tab: 0 deletes the folder with its products, 1 moves its products to the
 * default folder, anything else only closes the menu.
 */
class BoxActionMenuListener implements ActionSheetItemListener {

    final TabContentWishFra fragment;
    final Folder folder;
    final ChoiceDialog dialog;

    BoxActionMenuListener(TabContentWishFra fragment, Folder folder, ChoiceDialog dialog) {
        this.fragment = fragment;
        this.folder = folder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int which, String title, View item) {
        if (which == 0) {
            fragment.deleteBoxWithItems(folder);
        } else if (which == 1) {
            fragment.moveToDefaultBox(folder);
        }
        dialog.dismiss();
    }
}
