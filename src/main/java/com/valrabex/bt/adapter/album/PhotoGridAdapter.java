/*
 * Adapts a flat list of photos to a grid of four photos per row. The list view sees row counts,
 * and each PhotoGridRowHolder binds four cells by flat index. The cells read their height,
 * thumbnail size, selection mode and check-hint flags from the fields here.
 */
package com.valrabex.bt.adapter.album;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.album.PhotoItem;

public class PhotoGridAdapter extends BaseListAdapter<PhotoItem> {

    int itemHeight;
    int spacing;
    boolean selectable;
    boolean showWhenSelected;
    boolean showWhenUnselected;
    int thumbSize;

    public PhotoGridAdapter(int listWidth, int spacing, int thumbnailSize) {
        // Four cells with three gaps between them: a width of 1080 with spacing 12 gives (1080 -
        // 36) / 4 = 261.
        this.itemHeight = (listWidth - 3 * spacing) / 4;
        this.spacing = spacing;
        this.thumbSize = thumbnailSize;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new PhotoGridRowHolder(this);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectedHints(boolean whenSelected, boolean whenUnselected) {
        showWhenSelected = whenSelected;
        showWhenUnselected = whenUnselected;
    }

    /** 图片总数（非行数） */
    int getPhotoCount() {
        // Cells use this raw photo count to tell real photos from the empty slots that fill out
        // the last row.
        return super.getCount();
    }
    
    @Override
    public int getCount() {
        int count = super.getCount();
        if (count > 0) {
            count = count + 4;
            // 5 photos give (5 + 4 - 1) / 4 = 2 rows and 4 photos give 7 / 4 = 1 row.
            count = (count - 1) / 4;// 每行4张，向上取整得到行数
        } else {
            count = 0;
        }

        return count;
    }
}
