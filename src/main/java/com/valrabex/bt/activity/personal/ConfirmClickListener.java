/*
 * A click reads both texts, locks the editor and sends one editBoxInfo request. Either outcome
 * unlocks through done() first. Only a success changes the shared folder, broadcasts the add or
 * update, returns the folder as the result and finishes.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.view.View;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.TextUtil;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * Saves the folder of the editor: a folder without a box id is created, any other one is changed.
 * While the save runs, the progress shows and further clicks are ignored. A created folder opens
 * the move screen when the default folder holds products.
 */
class ConfirmClickListener implements View.OnClickListener {

    final WishEditAct activity;

    ConfirmClickListener(WishEditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isSaving is the lock that done() releases. Without it a double tap would send two
        // requests and could create the folder twice.
        if (activity.isSaving) {
            return;
        }
        final String title = activity.titleEdit.getText().toString();
        final String desc = activity.descEdit.getText().toString();
        // isNew is fixed at click time, so the callback later branches on it, not on the box id it
        // may have set.
        final boolean isNew = TextUtil.isEmpty((CharSequence) activity.folder.getBox_id());
        activity.isSaving = true;
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.confirmButton.setVisibility(View.INVISIBLE);
        HttpTask task = new HttpTask();
        task.setRequest(UserApi.editBoxInfo(title, desc, isNew ? "" : activity.folder.getBox_id()));
        task.setListener(new HttpTaskCallback<EditBoxId>(EditBoxId.class) {
            @Override
            public void onTaskResult(EditBoxId result) {
                done();
                // A reply whose result is false is handled like a failure: the editor stays open
                // with the typed texts.
                if (!result.isResult()) {
                    activity.showToast("保存失败");
                    return;
                }
                activity.folder.setTitle(title);
                activity.folder.setDesc(desc);
                if (isNew) {
                    // The server's new id becomes the box id as text, and the count starts at "0".
                    activity.folder.setBox_id(result.getBox_id() + "");
                    activity.folder.setCount("0");
                    activity.broadcastAddFolder(result);
                    // moveLikesPending is set when the default folder's first products came back
                    // non-empty, so the move screen starts before this editor finishes.
                    if (activity.moveLikesPending) {
                        MoveLikesProductAct.start(activity, activity.defaultFolder, activity.folder);
                    }
                } else {
                    activity.broadcastUpdateFolder();
                }
                activity.getIntent().putExtra("folder", activity.folder);
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                done();
                activity.showToast("保存失败");
            }
        });
        task.execute();
    }

    void done() {
        activity.isSaving = false;
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.confirmButton.setVisibility(View.VISIBLE);
    }
}
