/*
 * Turns a tap on a gallery page's view into a page click on the adapter, for the position captured
 * when the page was created.
 */
package com.valrabex.bt.adapter.album;

import android.view.View;

import com.rentalor.asyncimage.AsyncPhotoView;
import com.rentalor.view.photoview.ViewTapListener;

class PhotoViewTapListener2 implements ViewTapListener {
    //@formatter:off
    final AlbumGalleryAdapter adapter;
    final int position;
    final AsyncPhotoView photoView;
    //@formatter:on
    PhotoViewTapListener2(AlbumGalleryAdapter adapter, int position, AsyncPhotoView photoView) {
        this.adapter = adapter;
        this.position = position;
        this.photoView = photoView;
    }
    
    @Override
    public void onViewTap(View view, float x, float y) {
        // A tap on the view reports the same position and photo view as a tap on the photo, so
        // both are handled alike.
        adapter.dispatchPageClick(position, photoView);
    }
    
}
