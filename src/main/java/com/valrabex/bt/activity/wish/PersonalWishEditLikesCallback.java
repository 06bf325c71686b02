/*
 * Handles the default folder's liked products in create mode. The result decides the bottom
 * button's label and whether a successful create should go on to move likes. The bar is shown on
 * both success and failure.
 */
package com.valrabex.bt.activity.wish;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.lib.http.HttpTaskCallback;

import java.util.List;

class PersonalWishEditLikesCallback extends HttpTaskCallback<List<PersonalLikeProduct>> {

	final PersonalWishEditAct activity;

	PersonalWishEditLikesCallback(PersonalWishEditAct activity, Class<PersonalLikeProduct> itemClass) {
		super(itemClass);
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(int arg0, String arg1) {
		// A failure is treated like having no liked products: the label reads "完成" and
		// moveLikesPending stays false.
		activity.bottomBar.getMessageView().setText("完成");
		EditTextUtils.showView(activity.bottomBar.getContentView());
	}

	@Override
	public void onTaskResult(List<PersonalLikeProduct> result) {
		// Any liked product sets moveLikesPending, so that WishBoxSaveCallback opens the move
		// screen after creating.
		if(CollectionUtils.size(result) > 0){
			// 存在我喜欢的内容
			activity.moveLikesPending = true;
			activity.bottomBar.getMessageView().setText("下一步");
		}else{
			activity.bottomBar.getMessageView().setText("完成");
		}
		EditTextUtils.showView(activity.bottomBar.getContentView());
	}
}
