/*
 * Handles the save request. It shows loading on the bottom bar while the request runs and writes
 * the saved title and description into the activity's folder. The folder's box id decides between
 * the update and create notifications. Only the create path returns the folder to the caller and
 * may go on to move the liked products.
 */
package com.valrabex.bt.activity.wish;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.activity.personal.PersonalMoveLikesProductAct;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.wishfolder.WishFolderNotifier;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * 保存心愿单结果回调
 */
class WishBoxSaveCallback extends HttpTaskCallback<EditBoxId> {

	final PersonalWishEditAct activity;

	final String title, desc;

	WishBoxSaveCallback(PersonalWishEditAct activity, Class<EditBoxId> itemClass,String title, String desc) {
		super(itemClass);
		this.activity = activity;
		this.title = title;
		this.desc = desc;
	}

	@Override
	public void onTaskPre() {
		super.onTaskPre();
		// Shows loading before the request starts. Every path in onTaskResult and onTaskFailed
		// hides it again.
		activity.bottomBar.showLoading();
	}

	@Override
	public void onTaskFailed(int arg0, String arg1) {
		activity.bottomBar.hideLoading();
		ToastUtils.showMessage("创建失败");
	}

	@Override
	public void onTaskResult(EditBoxId resJo) {
		if (resJo.isResult()) {
			activity.folder.setTitle(title);
			activity.folder.setDesc(desc);

			// A box id above zero means an existing folder is updated. Otherwise, for example with
			// "" or "0", which parse to 0, the folder is treated as new and gets the box id from
			// the response.
			if (NumberUtils.parseInt(activity.folder.getBox_id(), 0) > 0) {
				WishFolderNotifier.getInstance().updateWish(activity.folder);
				ToastUtils.showMessage("修改成功");
			} else {
				activity.folder.setBox_id(resJo.getBox_id());
				WishFolderNotifier.getInstance().createWish(activity.folder);
				ToastUtils.showMessage("创建成功");
				// The activity's own intent is reused as the result, so it still carries the
				// original extras alongside "result".
				Intent data = activity.getIntent();
				data.putExtra("result", activity.folder);
				activity.setResult(Activity.RESULT_OK, data);
				if (activity.moveLikesPending) {
					PersonalMoveLikesProductAct.start(activity, activity.defaultFolder, activity.folder);
				}
			}
			// The screen closes right after the move-likes screen is started, whether or not that
			// happened.
			activity.finish();
		} else {
			activity.showToast("创建失败");
		}
		activity.bottomBar.hideLoading();
	}
}
