/*
 * Shows a sticker package as rows of four cells built in code. getCount counts rows while
 * super.getCount counts stickers. getView turns a row position into sticker indices, stores each
 * index in its cell's tag and shows or hides the cell. Each cell's StickerCellClickListener reads
 * that tag to report the sticker that was tapped.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.bean.publish.pimage.StickerInfo;

/**
 * Stickers of one package in rows of four square cells; getCount is the number of rows, item
 * clicks report the sticker's index.
 */
public class StickerAdapter2 extends BaseListAdapter<StickerInfo> {

    private final int cellSize;
    private final int spacing;

    public StickerAdapter2(int cellSize, int spacing) {
        this.cellSize = cellSize;
        this.spacing = spacing;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        // Rows are built in getView.
        return null;
    }

    @Override
    public int getCount() {
        // Rounds up: 9 stickers give (9 + 3) / 4 = 3 rows.
        return (super.getCount() + 3) / 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(parent.getContext());
            row.setPadding(spacing, 0, spacing, spacing);
            for (int i = 0; i < 4; i++) {
                AsyncImageView cell = new AsyncImageView(parent.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellSize, cellSize);
                // Only the gaps between cells get a margin, so together with the row padding a row
                // spans 4 × cellSize + 5 × spacing.
                lp.leftMargin = i == 0 ? 0 : spacing;
                row.addView(cell, lp);
                cell.setOnClickListener(new StickerCellClickListener(this));
            }
        }
        for (int i = 0; i < 4; i++) {
            // Row 2, cell 1 is sticker 9; super.getCount is the sticker count here, since getCount
            // is the row count.
            int index = position * 4 + i;
            AsyncImageView cell = (AsyncImageView) row.getChildAt(i);
            cell.setTag(index);
            StickerInfo info = index < super.getCount() ? getItem(index) : null;
            if (info == null) {
                // INVISIBLE keeps the space of the empty cells, so the stickers of the last row
                // stay in their columns.
                cell.setVisibility(View.INVISIBLE);
            } else {
                cell.setVisibility(View.VISIBLE);
                cell.loadImage(info.getImage());
            }
        }
        return row;
    }

    static class StickerCellClickListener implements View.OnClickListener {
        final StickerAdapter2 adapter;

        StickerCellClickListener(StickerAdapter2 adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.dispatchItemClick((Integer) v.getTag(), v);
        }
    }
}
