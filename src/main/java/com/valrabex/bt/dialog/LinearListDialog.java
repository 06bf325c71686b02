/*
 * Bottom-anchored, full-width dialog that shows the rows of an adapter in a linear list view from
 * its own layout.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;

import com.rentalor.view.LinearListView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StyleRes;
import com.valrabex.bt.ViewIds;

public class LinearListDialog extends BaseDialog {

    /**
     * Supplied at construction and bound once in onCreate; this class never replaces it.
     */
    private BaseAdapter adapter;

    public LinearListDialog(Context context, BaseAdapter adapter) {
        super(context, StyleRes.bottom_dialog);
        this.adapter = adapter;
    }

    private void bindList() {
        LinearListView list = (LinearListView) findViewById(ViewIds.linear_list);
        list.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_linear_list);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width and content height, so the sheet spans the screen and grows only as tall as
        // its rows.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Must come after setContentView, because the list view is looked up in the inflated
        // layout.
        bindList();
    }

}
