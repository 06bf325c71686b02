/*
 * Applies the result of removing wishes from a folder to the detail fragment. A failure shows the
 * server message or a network-error fallback, and a reply updates the folder count, header, list
 * and checked ids.
 */
package com.valrabex.bt.fragment.wish;

import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.HttpCallback;

class RemoveWishCallback extends HttpCallback {

final int removeCount;
final String wishId;
private final PersonalSelfWishDetailFra fragment;

RemoveWishCallback( PersonalSelfWishDetailFra fragment, Class dataClass, int removeCount, String wishId ) {
    super(dataClass);

    this.fragment = fragment;

    this.removeCount = removeCount;
    this.wishId = wishId;
}

@Override
public void onTaskFailed( int errno, String error ) {
    // A blank error text falls back to the fixed network message.
    if (StringUtils.isBlank(error)) {
        ToastUtils.showMessage("网络异常");
    } else {
        ToastUtils.showMessage(error);
    }
}

@Override
public void onTaskResult( Object object ) {
    onDeleteSuccess((Result) object);
}

public void onDeleteSuccess( Result result ) {
    // The count is stored as a string. With count "10" and removeCount 3, the new value is "7"; an
    // unparsable count is read as 0.
    fragment.folder.setCount((NumberUtils.toInt(fragment.folder.getCount(), 0) - removeCount) + "");
    fragment.bindHeaderView();
    fragment.adapter.removeAt(0);
    fragment.removeCheckedIds(wishId);

    if (fragment.titleText != null) {
        fragment.titleText.setText(fragment.folder.getTitle());
    }
}
}
