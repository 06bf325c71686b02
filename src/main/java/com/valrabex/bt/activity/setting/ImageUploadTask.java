/*
 * Reads the account's avatar on a worker thread and compresses it to bytes, then on the UI thread
 * builds and runs an HTTP task that uploads those bytes together with the SNS access token and
 * open id. A network avatar URI is first swapped for the path of its AsyncImageView cache file, so
 * the bytes come from that cached copy rather than a fresh download.
 */
package com.valrabex.bt.activity.setting;

import android.os.AsyncTask;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.ImageUtils;
import com.rentalor.util.LogUtils;
import com.valrabex.lib.zsns.api.SnsHttpParams;
import com.valrabex.lib.zsns.bean.SnsUserInfo;

import java.io.File;

/**
 * Compresses the SNS avatar and uploads it.
 *
 */
class ImageUploadTask extends AsyncTask<Void, Void, byte[]>
{
    final LoginAct activity;
    final SnsUserInfo image;

    ImageUploadTask(LoginAct activity, SnsUserInfo image)
    {
        super();
        this.activity = activity;
        this.image = image;
    }

    protected void uploadImage(byte[] bytes)
    {
        HttpTask task = new HttpTask();
        task.setParams(SnsHttpParams.getUploadAvatarParams(image.getAccessToken(), image.getOpenId(), bytes));
        // A new task is created and started on each call; its result is not observed here.
        task.executeTask();
    }

    protected byte[] loadImageBytes(Void... params)
    {
        String image_local_cache_path = this.image.getAvatar();

        // a remote image is read from the image cache instead
        if (ImageUtils.isNetworkUri(image_local_cache_path))
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.info("image uri " + this.image.getAvatar());
            }

            final File dir = AsyncImageView.getCacheFile(image_local_cache_path);
            image_local_cache_path = dir.getAbsolutePath();
        }

        return ImageUtils.compressToBytes(image_local_cache_path, 80);
    }

    @Override
    protected byte[] doInBackground(Void... params)
    {
        return loadImageBytes(params);
    }

    @Override
    protected void onPostExecute(byte[] bytes)
    {
        uploadImage(bytes);
    }
}
