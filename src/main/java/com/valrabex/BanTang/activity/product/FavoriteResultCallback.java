/*
 * Tells the user, through the fragment's toast, how putting a product into a folder went: a result
 * with isResult true names the chosen folder, while a null or false result gives a fixed failure
 * text.
 */
package com.valrabex.BanTang.activity.product;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.lib.http.HttpTaskCallback;

/** The answer to putting a product into a folder: a toast either way. */
class FavoriteResultCallback extends HttpTaskCallback<Result> {
    private final GoodThingsAllFragment fragment;
    private final Product product;
    private final Folder folder;

    FavoriteResultCallback(GoodThingsAllFragment fragment, Class<Result> clazz, Product product, Folder folder) {
        super(clazz);
        this.fragment = fragment;
        this.product = product;
        this.folder = folder;
    }

    @Override
    public void onTaskResult(Result result) {
        // A null result counts as a failure, so the folder's title is read only on success.
        if (result != null && result.isResult()) {
            fragment.showToast("已放入" + folder.getTitle());
        } else {
            fragment.showToast("放入失败");
        }
    }

    @Override
    public void onTaskFailed(int errorCode, String message) {
        // A failed task shows the message it came with, not the fixed failure text.
        fragment.showToast(message);
    }
}
