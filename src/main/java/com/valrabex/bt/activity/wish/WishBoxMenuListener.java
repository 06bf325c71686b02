package com.valrabex.bt.activity.wish;

import android.view.View;

import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;

/**
 * Folder menu of the edit screen: 0 deletes the folder with its products, 1 moves its products to
 * the default folder, anything else only closes the menu.
 */
class WishBoxMenuListener implements ActionSheetItemListener
{
    final PersonalWishEditAct activity;

    final ChoiceDialog dialog;

    WishBoxMenuListener(PersonalWishEditAct activity, ChoiceDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int which, String title, View item)
    {
        if (which == 0)
        {
            activity.deleteAllSubjects();
        }
        else if (which == 1)
        {
            activity.removeToDefault();
        }
        dialog.dismiss();
    }
}
