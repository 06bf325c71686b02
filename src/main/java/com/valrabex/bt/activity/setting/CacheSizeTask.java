/*
 * Measures the cache directory in the background and writes the size, in megabytes with two
 * decimals, into the settings screen's cache label when the task finishes, unless the screen is
 * already finishing.
 */
package com.valrabex.bt.activity.setting;

import android.os.AsyncTask;

import com.rentalor.util.FileUtils;
import com.rentalor.util.StorageUtils;

class CacheSizeTask extends AsyncTask<Void, Void, String>
{
    final SettingAct activity;

    CacheSizeTask(SettingAct activity)
    {
        super();
        this.activity = activity;
    }

    protected String computeCacheSize(Void... params)
    {
        try
        {
            // Bytes are divided by 1024 twice, so 5,242,880 bytes gives "5.00 M"; any exception
            // yields an empty label.
            return String.format("%.2f ", (float)FileUtils.getSize(StorageUtils.getCacheDir()) / 1024 / 1024) + "M";
        }
        catch (Exception e)
        {
            return "";
        }
    }

    protected void showCacheSize(String cacheSize)
    {
        if (!activity.isFinishing())
        {
            activity.cacheSizeText.setText(cacheSize);
        }
    }

    @Override
    protected String doInBackground(Void... params)
    {
        return computeCacheSize(params);
    }

    @Override
    protected void onPostExecute(String size)
    {
        showCacheSize(size);
    }
}
