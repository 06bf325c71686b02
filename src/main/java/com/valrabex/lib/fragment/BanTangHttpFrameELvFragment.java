/*
 * Expandable-list form of the list fragment: it creates an ExpandableListView and, for each frame
 * result, replaces the adapter data with the extracted list, reporting content only when that list
 * is non-empty.
 */
package com.valrabex.lib.fragment;

import android.widget.ExpandableListView;

import com.rentalor.adapter.ExExpendAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.lib.R;

import java.util.List;

public abstract class BanTangHttpFrameELvFragment<T> extends BanTangHttpFrameLvFragment<T> {

    @Override
    protected ExpandableListView onCreateListView() {
        return ViewUtil.getCleanExpandListView(getActivity(), R.id.elv);
    }

    @Override
    protected ExpandableListView getListView() {
        return (ExpandableListView) super.getListView();
    }

    @Override
    protected boolean invalidateContent(T result) {
        // The cast requires the list's adapter to be an ExExpendAdapter.
        ExExpendAdapter adapter = (ExExpendAdapter) getListView().getExpandableListAdapter();
        List<?> list = getListOnInvalidateContent(result);
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        return !CollectionUtil.isEmpty(list);
    }
}
