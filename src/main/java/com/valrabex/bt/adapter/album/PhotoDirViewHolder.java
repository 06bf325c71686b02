/*
 * Shows one photo directory row: a cover thumbnail, the directory name and a photo count. The
 * owning PhotoDirAdapter supplies the directory at the inherited position, and the root view's
 * click goes back through it.
 */
package com.valrabex.bt.adapter.album;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.album.PhotoDir;
import com.valrabex.bt.bean.album.PhotoItem;

final class PhotoDirViewHolder extends BaseViewHolder {

    final PhotoDirAdapter owner;

    private AsyncImageView imageView;
    // title
    private TextView titleView;
    // count
    private TextView countView;

    PhotoDirViewHolder(PhotoDirAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.photoDirItem;
    }

    @Override
    public void initViews(View itemView) {
        itemView.setOnClickListener(new PhotoDirClickListener(this));

        imageView = (AsyncImageView) itemView.findViewById(ViewIds.photoImage);
        titleView = (TextView) itemView.findViewById(ViewIds.photoDirName);
        countView = (TextView) itemView.findViewById(ViewIds.photoDirCount);
    }

    @Override
    public void bindData() {
        // The directory is used without a null check, so the adapter must hold an item at every
        // bound position.
        PhotoDir pd = owner.getItem(position);

        PhotoItem coverPhoto = pd.getCoverPhotoItem();
        if (coverPhoto == null) {
            // A directory without a cover photo still gets a load call with null, which clears the
            // image left from a recycled row.
            imageView.loadScaledImage(null, 1, 1);
        } else {
            // Cover thumbnails are requested by photo id through the thumbnails scheme, at a 1:1
            // scale.
            imageView.loadScaledImage("thumbnails://" + coverPhoto.getId(), 1, 1);
        }

        // title
        titleView.setText(pd.getName());

        // count
        int count = pd.getPhotoCount();
        // One is taken off the stored count and the result is kept from going below zero: a count
        // of 5 shows "4张" and a count of 0 shows "0张".
        countView.setText((count - 1 < 0 ? 0 : count - 1) + "张");
    }
}
