/*
 * Adapter long-click callback that forwards the position to AlbumActivity.onPhotoLongClicked and
 * returns its boolean unchanged as the long-click result.
 */
package com.valrabex.bt.activity.album;

import android.view.View;

import com.rentalor.adapter.ItemLongClickListener;

class AlbumItemLongClickListener implements ItemLongClickListener {
    final AlbumActivity activity;

    AlbumItemLongClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(int position, View v) {
        return activity.onPhotoLongClicked(position);
    }
}
