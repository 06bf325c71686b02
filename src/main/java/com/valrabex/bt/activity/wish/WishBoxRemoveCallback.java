/*
 * Handles deleting a folder while moving its products out. The server message is shown on failure.
 * On success it sends deleteWishMoveProduct and closes the edit screen.
 */
package com.valrabex.bt.activity.wish;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.wishfolder.WishFolderNotifier;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * 删除心愿单并将单品移至我的喜欢 - 结果回调
 */
class WishBoxRemoveCallback extends HttpTaskCallback<Result> {

	final PersonalWishEditAct activity;

	WishBoxRemoveCallback(PersonalWishEditAct activity, Class<Result> itemClass) {
		super(itemClass);
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		ToastUtils.showMessage(msg);
	}

	@Override
	public void onTaskResult(Result result) {
		// If the result is not a success, nothing is shown and the screen stays open.
		if (result.isSucess()) {
			ToastUtils.showMessage("删除成功");
			WishFolderNotifier.getInstance().deleteWishMoveProduct(activity.folder);
			activity.finish();
		}
	}
}
