package com.valrabex.bt.activity.community;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

/**
 * 用户列表fragment基类: a paged list of community users. Subclasses give the request of a page
 * and take the users out of its result; row taps come to onItemViewClick.
 */
public abstract class ComUserListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements ItemClickListener {

    protected abstract HttpFrameParams getHttpTaskParams(int page, int pageSize);

    protected abstract List<?> getListData(T result);

    protected abstract List<?> getUserList(T result);

    public abstract void onItemViewClick(int position, View view);

    @Override
    protected HttpFrameParams createRequest(int page, int pageSize) {
        return getHttpTaskParams(page, pageSize);
    }

    @Override
    protected List<?> toList(T result) {
        return result == null ? null : getListData(result);
    }

    @Override
    public void onItemClick(int position, View view) {
        onItemViewClick(position, view);
    }
}
