/*
 * Lays out one grid row of four photo cells. It sets the margins that produce the adapter's
 * spacing and binds each cell to its flat photo index. Each cell is a PhotoGridItemHolder that
 * shares the owner adapter.
 */
package com.valrabex.bt.adapter.album;

import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.BaseViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class PhotoGridRowHolder extends BaseViewHolder {

    final PhotoGridAdapter owner;
    private PhotoGridItemHolder firstCell, secondCell, thirdCell, fourthCell;

    PhotoGridRowHolder(PhotoGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.photoGridRow;
    }

    @Override
    public void initViews(View rowView) {
        // Bottom padding equal to the spacing makes the vertical gap between rows.
        rowView.setPadding(0, 0, 0, owner.spacing);

        // Each inner edge gets half the spacing, so adjacent cells are spacing apart: with spacing
        // 12 that is 6 + 6, which matches the three gaps the adapter subtracts from the width.
        int marginLeft = owner.spacing / 2;

        View v1 = rowView.findViewById(ViewIds.firstPhotoCell);
        ((LinearLayout.LayoutParams) v1.getLayoutParams()).rightMargin = marginLeft;
        firstCell = new PhotoGridItemHolder(owner, v1);
        // @formatter:off
        View v2 = rowView.findViewById(ViewIds.secondPhotoCell);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) v2.getLayoutParams();
        lp2.leftMargin = marginLeft;
        lp2.rightMargin = marginLeft;
        secondCell = new PhotoGridItemHolder(owner, v2);
        // @formatter:on
        View v3 = rowView.findViewById(ViewIds.thirdPhotoCell);
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) v3.getLayoutParams();
        lp3.leftMargin = marginLeft;
        lp3.rightMargin = marginLeft;
        thirdCell = new PhotoGridItemHolder(owner, v3);

        View v4 = rowView.findViewById(ViewIds.fourthPhotoCell);
        ((LinearLayout.LayoutParams) v4.getLayoutParams()).leftMargin = marginLeft;
        fourthCell = new PhotoGridItemHolder(owner, v4);
    }

    @Override
    public void bindData() {
        // Row position 2 binds photos 8, 9, 10 and 11. Indexes past the photo count hide their
        // cells.
        firstCell.bind(position * 4);
        secondCell.bind(position * 4 + 1);
        thirdCell.bind(position * 4 + 2);
        fourthCell.bind(position * 4 + 3);
    }
}
