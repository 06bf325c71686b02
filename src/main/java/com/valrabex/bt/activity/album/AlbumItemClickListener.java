/*
 * Adapter item-click callback that passes the clicked position straight to
 * AlbumActivity.selectDir, ignoring the clicked view.
 */
package com.valrabex.bt.activity.album;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

class AlbumItemClickListener implements ItemClickListener {
    final AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        activity.selectDir(position);
    }
}
