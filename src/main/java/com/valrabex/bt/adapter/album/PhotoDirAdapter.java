/*
 * Lists photo directories, and creates one PhotoDirViewHolder per row that reads its directory
 * back from this adapter.
 */
package com.valrabex.bt.adapter.album;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.album.PhotoDir;

public class PhotoDirAdapter extends BaseListAdapter<PhotoDir> {
    
    @Override
    protected ViewHolder createViewHolder(int position) {
        return new PhotoDirViewHolder(this);
    }
    
}
