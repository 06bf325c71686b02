/*
 * Inflates a row holding two PairCells and binds them to consecutive topics: row n shows items 2n
 * and 2n+1, e.g. row 3 shows items 6 and 7.
 */
package com.valrabex.bt.adapter.article.editor;

import android.view.View;

import com.rentalor.adapter.ItemViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class PairRowHolder extends ItemViewHolder {

    private PairCell topCell;
    private PairCell bottomCell;

    final TopicPairAdapter adapter;

    PairRowHolder(TopicPairAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.topicPairItem;
    }

    @Override
    public void initConvertView(View convertView) {
        // Cells are built once per convert view and reused on every rebind.
        topCell = new PairCell(adapter, convertView.findViewById(ViewIds.firstCell));
        bottomCell = new PairCell(adapter, convertView.findViewById(ViewIds.secondCell));
    }

    @Override
    public void invalidateConvertView() {
        topCell.bind(position * 2);
        bottomCell.bind((position * 2) + 1);
    }
}
