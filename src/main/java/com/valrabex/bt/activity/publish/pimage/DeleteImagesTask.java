/*
 * Deletes, on a background thread, the image files whose entries are marked for deletion, then
 * passes a flag to onDeleteFinished on the UI thread. Only the first list given to execute is
 * read. A subclass overrides onDeleteFinished to react to the result.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.os.AsyncTask;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.FileUtils;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;

import java.io.File;
import java.util.List;

class DeleteImagesTask extends AsyncTask<List<PImageInfo>, Void, Boolean>
{
    final PImagePublishActivity activity;

    DeleteImagesTask(PImagePublishActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(List<PImageInfo>... params)
    {
        List<PImageInfo> picturePaths = params[0];
        // A null or empty list returns false without touching any file.
        if (CollectionUtils.isEmpty(picturePaths))
        {
            return false;
        }

        // Set right after deleteFile is called, whatever that call reports, so true means at least
        // one marked file reached deletion.
        boolean hasDeleted = false;
        // Any exception ends the loop early, and the flag still reports whether a deletion was
        // reached before it.
        try
        {
            for (int i = 0; i < picturePaths.size(); i++)
            {
                PImageInfo imageInfo = picturePaths.get(i);
                if (imageInfo.isNeedDelete())
                {
                    FileUtils.deleteFile(new File(imageInfo.getImagePath()));
                    hasDeleted = true;
                }
            }
        }
        catch (Exception e)
        {
            ;
        }
        return hasDeleted;
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        onDeleteFinished(result);
    }

    /**
     * Empty hook for subclasses; result is false, for example, when the list was empty or no entry
     * was marked.
     */
    protected void onDeleteFinished(Boolean result)
    {
    }
}
