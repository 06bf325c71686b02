package com.valrabex.bt.activity.aframe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.ViewIds;

import java.util.Collection;
import java.util.List;

/**
 * List screen built on the frame fragment. The frame root is the ListView itself, which is why
 * requireListView simply casts getRootView2.
 */
public abstract class BtHttpFrameLvFragment<T> extends BtHttpFrameVFragment<T> {

    protected void applyAdapter(BaseListAdapter<?> baseListAdapter) {
        requireListView().setAdapter(baseListAdapter);
    }

    @Override
    protected boolean invalidateContent(T result) {
        BaseListAdapter<?> adapter = getListAdapter();
        List<?> dataList = toList(result);
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
        // True only when the converted list has items; handleResult uses this to pick content or
        // the empty state.
        return !CollectionUtils.isEmpty((Collection) dataList);
    }

    /**
     * By default the result must already be a List; any other type fails this cast, so subclasses
     * with wrapped models override it.
     */
    @SuppressWarnings({"unchecked"})
    protected List<?> toList(T result) {
        return buildAdapterData(result);
    }

    /** The same conversion under the name screens with their own item list override. */
    protected List<?> buildAdapterData(T result) {
        return getListFromResult(result);
    }

    /** The same conversion under the name some list screens override. */
    protected List<?> getListFromResult(Object result) {
        return (List<?>)result;
    }

    protected void addHeader(View view) {
        requireListView().addHeaderView(view);
    }

    protected void addFooter(View view) {
        requireListView().addFooterView(view);
    }

    /**
     * Must run before any requireListView call, because setContentView is what stores the list as
     * the root view.
     */
    protected void bindListView() {
        setContentView(createListView());
    }

    /** The older screens' names of requireListView and applyAdapter. */
    public ListView getListView() {
        return requireListView();
    }

    protected void setListAdapter(BaseListAdapter<?> adapter) {
        applyAdapter(adapter);
    }

    /** The older screens' name of bindListView. */
    protected void initListView() {
        bindListView();
    }

    /** The list the screen shows; the default looks it up (findListView), screens may build their own. */
    protected ListView createListView() {
        return findListView();
    }

    protected ListView findListView() {
        return EditTextUtils.findListView(getActivity(), ViewIds.lvContent);
    }

    /** Binds the list view if that has not happened yet, then shows the loading state. */
    protected void showFrameLoading() {
        if (getRootView2() == null) {
            bindListView();
        }
        showLoading();
    }

    protected ListView requireListView() {
        return (ListView)getRootView2();
    }

    protected ListView getFrameListView() {
        return requireListView();
    }

    /** The frame around the list, where screens lay views under or over the list. */
    @Override
    protected FrameLayout getContentView() {
        return getFrameView();
    }

    /** A back button in the title bar that finishes the screen. */
    protected ImageView addTitleBackIcon() {
        return addTitleBackView();
    }

    protected ImageView addTitleRightIcon(int resId, View.OnClickListener listener) {
        return addTitleRightImageView(resId, listener);
    }

    public BaseListAdapter<?> getListAdapter() {// 注意：支持AddHeaderView。
        // Adding a header or footer makes ListView wrap the adapter in HeaderViewListAdapter. The
        // cast assumes the adapter set via applyAdapter was a BaseListAdapter.
        return requireListView().getAdapter() instanceof HeaderViewListAdapter ? (BaseListAdapter<?>)((HeaderViewListAdapter)requireListView().getAdapter()).getWrappedAdapter() : (BaseListAdapter<?>)requireListView().getAdapter();
    }
}
