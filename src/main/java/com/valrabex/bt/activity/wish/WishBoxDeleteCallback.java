/*
 * Handles deleting a folder together with its products. The server message is shown on failure. On
 * success it notifies WishFolderNotifier and closes the edit screen.
 */
package com.valrabex.bt.activity.wish;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.wishfolder.WishFolderNotifier;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * 删除心愿单和商品删除结果回调
 */
class WishBoxDeleteCallback extends HttpTaskCallback<Result> {

	final PersonalWishEditAct activity;

	WishBoxDeleteCallback(PersonalWishEditAct activity, Class<Result> itemClass) {
		super(itemClass);
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		ToastUtils.showMessage(msg);
	}

	/**
	 * 删除心愿单和单品 - 结果回调
	 */
	@Override
	public void onTaskResult(Result result) {
		// If the result is not a success, nothing is shown and the screen stays open.
		if (result.isSucess()) {
			ToastUtils.showMessage("删除成功");
			WishFolderNotifier.getInstance().deleteWishAndProduct(activity.folder);
			activity.finish();
		}
	}
}
