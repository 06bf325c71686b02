/*
 * Pushes the folders loaded in the background into AlbumActivity's folder adapter on the UI
 * thread, unless the activity is finishing.
 */
package com.valrabex.bt.activity.album;

import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.bean.album.PhotoDir;

import java.util.List;

class AlbumLoaderTask extends PhotoDirLoadTask {
    final AlbumActivity activity;

    AlbumLoaderTask(AlbumActivity activity) {
        this.activity = activity;
    }

    protected void onDirsLoaded(List<PhotoDir> dirs) {
        if (activity.isFinishing()) {
            return;
        }
        activity.dirAdapter.setData(dirs);
        activity.dirAdapter.notifyDataSetChanged();
        // Index 0 is the all-photos folder that queryPhotoDirs adds first; with no folders nothing
        // is selected and no title indicator is set.
        if (activity.dirAdapter.getCount() > 0) {
            EditTextUtils.setDrawableRight(activity.titleView, DrawableIds.ic_album_title_indicator);
            activity.selectDir(0);
        }
    }
    
    @Override
    protected void onPostExecute(Object result) {
        onDirsLoaded((List<PhotoDir>) result);
    }
}
