/*
 * Handles taps in the image action sheet by matching the item's name, not its index, against three
 * fixed labels, each mapped to one activity action.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.View;

import com.valrabex.bt.dialog.ActionSheetItemListener;

class PImageMenuListener implements ActionSheetItemListener
{
    final PImagePublishActivity activity;

    PImageMenuListener(PImagePublishActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int index, String name, View view)
    {
        // A name outside the three labels runs no action; the menu is still dismissed below.
        if ("设为封面".equals(name))
        {
            activity.setAsCover();
        }
        else if ("更换图片".equals(name))
        {
            activity.replaceImage();
        }
        else if ("删除图片".equals(name))
        {
            activity.deleteImage();
        }
        // Runs for every item, so the menu closes after each tap.
        activity.dismissImageMenu();
    }
}
