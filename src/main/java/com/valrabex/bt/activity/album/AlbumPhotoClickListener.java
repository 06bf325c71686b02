/*
 * Adapter item-click callback that hands the clicked position to AlbumActivity.onPhotoClicked; the
 * clicked view is not used.
 */
package com.valrabex.bt.activity.album;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

class AlbumPhotoClickListener implements ItemClickListener {
    final AlbumActivity activity;

    AlbumPhotoClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        activity.onPhotoClicked(position);
    }
}
