/*
 * Deletes the cache directory on a worker thread while the cache label shows an in-progress text,
 * then shows either zero or the restored earlier size, with a success or failure toast.
 * onPreExecute saves the label text before replacing it so onCacheCleared can put it back on
 * failure; failed is written in the background and read after completion.
 */
package com.valrabex.bt.activity.setting;

import android.os.AsyncTask;

import com.rentalor.util.FileUtils;
import com.rentalor.util.StorageUtils;
import com.rentalor.util.ToastUtils;

class ClearCacheTask extends AsyncTask<Void, Void, Void>
{
    final SettingAct activity;
    boolean failed;
    CharSequence previousSizeText;

    ClearCacheTask(SettingAct activity)
    {
        super();
        this.activity = activity;
    }

    protected Void clearCache(Void... params)
    {
        try
        {
            // A failed delete is recorded so completion is not reported as success.
            FileUtils.delete(StorageUtils.getCacheDir());
        }
        catch (Exception e)
        {
            failed = true;
        }

        return null;
    }

    protected void onCacheCleared(Void result)
    {
        // Both branches skip all UI work once the activity is finishing; the old text comes back
        // only when the delete threw.
        if (!activity.isFinishing() && failed)
        {
            activity.cacheSizeText.setText(previousSizeText);
            ToastUtils.showMessage("清理失败");
        }
        else if (!activity.isFinishing())
        {
            activity.cacheSizeText.setText("0 M");
            ToastUtils.showMessage("清理成功");
        }
    }

    @Override
    protected void onPreExecute()
    {
        previousSizeText = activity.cacheSizeText.getText();
        activity.cacheSizeText.setText("正在清理...   ");
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return clearCache(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        onCacheCleared(result);
    }
}
