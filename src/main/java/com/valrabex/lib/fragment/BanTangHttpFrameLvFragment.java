/*
 * Shows list data in a ListView. setContentListView installs the view from onCreateListView as the
 * fragment content. invalidateContent converts the response T with getListOnInvalidateContent,
 * replaces the adapter's data and reports whether the list is non-empty.
 */
package com.valrabex.lib.fragment;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.lib.R;

import java.util.List;

/**
 * Description : 
 * <pre>
 * 所有包含ListView的列表的根节点，提供公用ListView列表功能。<br/>
 * 与HttpFrameVFragment功能一致，只是数据展现控件变为ListView<br/>
 * </pre>
 */
public abstract class BanTangHttpFrameLvFragment<T> extends BanTangHttpFrameVFragment<T> {

//    ====================================    列表区    ====================================

    protected void setContentListView() {
        setFragmentContentView(onCreateListView());
    }

    /**
     * Subclasses override this to supply a different ListView; the XListView subclass does so and
     * keeps the instance itself.
     */
    protected ListView onCreateListView() {
        return ViewUtil.getCleanListView(getActivity(), R.id.lv);
    }

    protected ListView getListView() {
        return (ListView) getContentView();
    }

    @Override
    protected boolean invalidateContent(T data) {
        ExAdapter adapter = getExAdapter();
        List dataList = getListOnInvalidateContent(data);
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
        // Returns false for a null or empty list, so the base fragment treats the response as
        // having no content.
        return !CollectionUtil.isEmpty(dataList);
    }

    protected List<?> getListOnInvalidateContent(T data) {
        // Assumes T is itself the list; override when the rows sit inside a wrapper object, or
        // this cast throws ClassCastException.
        return (List<?>) data;
    }

    protected ExAdapter<?> getExAdapter() {
        ListView lv = getListView();
        // Header or footer views cause ListView to wrap the adapter in HeaderViewListAdapter, so
        // the inner ExAdapter is unwrapped here.
        return lv.getAdapter() instanceof HeaderViewListAdapter
                ? (ExAdapter<?>) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()
                : (ExAdapter<?>) lv.getAdapter();
    }

}
