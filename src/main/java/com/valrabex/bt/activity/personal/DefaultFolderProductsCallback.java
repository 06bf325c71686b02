package com.valrabex.bt.activity.personal;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.lib.http.HttpTaskCallback;

import java.util.List;

/**
 * The first products of the default folder, loaded while a new folder is edited: when there are
 * any, saving the new folder goes on to the screen that moves them into it.
 */
class DefaultFolderProductsCallback extends HttpTaskCallback<List<PersonalLikeProduct>> {

    final WishEditAct activity;

    DefaultFolderProductsCallback(WishEditAct activity, Class<PersonalLikeProduct> itemClass) {
        super(itemClass);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(List<PersonalLikeProduct> result) {
        activity.moveLikesPending = CollectionUtil.size(result) > 0;
    }
}
