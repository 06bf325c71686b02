/*
 * Concrete picker that returns the chosen path to its caller in a "photoPath" extra with RESULT_OK
 * and then finishes. The camera output path comes from the caller's "cameraPhotoPath" extra.
 */
package com.valrabex.BanTang.activity.common;

import android.content.Intent;

public class PhotoPickerActivity extends AlbumActivity {

    @Override
    public void onPhotoPicked(String photoPhotoPath) {
        Intent intt = new Intent();
        intt.putExtra("photoPath", photoPhotoPath);
        setResult(RESULT_OK, intt);
        finish();
    }

    @Override
    public String getCameraPhotoPath() {
        // Returns null when the extra is missing, which AlbumActivity treats like an empty path
        // and replaces with its default.
        return getIntent().getStringExtra("cameraPhotoPath");
    }
}
