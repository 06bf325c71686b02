package com.valrabex.bt.fragment.wish;

import android.view.View;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;

/**
 * Long-press menu of a folder: 0 deletes the folder with its products, 1 moves its products to the
 * default folder, anything else only closes the menu.
 */
class FolderActionItemListener implements ActionSheetItemListener {

final PersonalSelfWishFra fragment;
final Folder folder;
final ChoiceDialog dialog;

FolderActionItemListener( PersonalSelfWishFra fragment, Folder folder, ChoiceDialog dialog ) {
    this.fragment = fragment;
    this.folder = folder;
    this.dialog = dialog;
}

@Override
public void onItemClick( int which, String title, View item ) {
    if (which == 0) {
        fragment.deleteAllSubjects(folder);
    } else if (which == 1) {
        fragment.removeFromDefaultBox(folder);
    }
    dialog.dismiss();
}
}
