/*
 * Passes the wish-folder request's outcome to ProductWishDialogAct.showFolders. On success it
 * passes the result's getBoxlist(). On failure it toasts the server message and passes null, so
 * the dialog is refreshed either way.
 */
package com.valrabex.bt.activity.product;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.lib.http.HttpTaskCallback;

/**
 * The user's wish folders for ProductWishDialogAct.
 */
class WishFolderListCallback extends HttpTaskCallback<FolderList> {

    final ProductWishDialogAct activity;

    WishFolderListCallback(ProductWishDialogAct activity, Class<FolderList> itemClass) {
        super(itemClass);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int errorCode, String message) {
        ToastUtils.showMessage(message);
        activity.showFolders(null);
    }

    @Override
    public void onTaskResult(FolderList result) {
        // A null result becomes null here instead of being dereferenced, the same value the
        // failure path passes.
        activity.showFolders(result == null ? null : result.getBoxlist());
    }
}
