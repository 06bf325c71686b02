package com.valrabex.bt.activity.personal;

import android.view.View;

import com.rentalor.http.task.HttpTask;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * Delete menu of the folder editor: 0 deletes the folder with its products, 1 deletes it and moves
 * its products to the default folder, anything else only closes the menu. Once the server took the
 * delete (its result says so), the editor reports it and closes.
 */
class FolderDeleteMenuListener implements ActionSheetItemListener {

    final WishEditAct activity;

    final ChoiceDialog dialog;

    FolderDeleteMenuListener(WishEditAct activity, ChoiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int which, String title, View item) {
        dialog.dismiss();
        if (which != 0 && which != 1) {
            return;
        }
        activity.trackEvent(which == 0 ? "click_Delete_AllSubject" : "click_RemoveTo_DefaltBox");
        HttpTask task = new HttpTask();
        task.setRequest(ApiUrls2.deleteBox(activity.folder.getBox_id(), which == 0 ? "0" : "1"));
        task.setListener(new HttpTaskCallback<Result>(Result.class) {
            @Override
            public void onTaskResult(Result result) {
                if (!result.isSucess()) {
                    onTaskFailed(0, result.getMsg());
                } else if (!activity.isFinishing()) {
                    activity.deleteFolderAndFinish();
                }
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                activity.showToast("删除失败");
            }
        });
        task.execute();
    }
}
