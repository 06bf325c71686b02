/*
 * Handles the reply to a folder delete request: a server error is shown as a toast, and a
 * successful result shows a confirmation toast and drops the folder from the fragment's list.
 */
package com.valrabex.bt.fragment.wish;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.lib.http.HttpCallback;

class FolderDeleteCallback extends HttpCallback {

private final PersonalSelfWishFra fragment;
private final Folder folder;

FolderDeleteCallback( PersonalSelfWishFra fragment, Class dataClass, Folder folder ) {
    super(dataClass);

    this.fragment = fragment;
    this.folder = folder;
}

@Override
public void onTaskFailed( int errno, String error ) {
    ToastUtils.showMessage(error);
}

@Override
public void onTaskResult( Object object ) {
    onDeleteSuccess((Result) object);
}

public void onDeleteSuccess( Result result ) {
    // A reply that is not a success leaves the list unchanged and shows nothing.
    if (result.isSucess()) {
        ToastUtils.showMessage("删除成功");
        fragment.removeFolderFromList(folder);
    }
}
}
