package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.activity.album.AlbumActivity;
import com.valrabex.bt.bean.album.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of a photo post: pick one photo from the device albums (or take one); it goes on to
 * the edit screen with the topic and tags the post is published under, if any.
 */
public class PImagePickerActivity extends AlbumActivity {

    /** The edit screen that takes the picked photo (extras "photoPath", "topicId", "tags"). */
    static final String EDIT_SCREEN = "com.valrabex.bt.activity.publish.pimage.PImageEditActivity";

    public static void start(Activity activity) {
        startPublish(activity, null, null);
    }

    /** Starts a photo post that joins the topic topicId with its tags. */
    public static void startPublish(Activity activity, String topicId, List<String> tags) {
        Intent intent = new Intent(activity, PImagePickerActivity.class);
        intent.putExtra("topicId", topicId);
        if (tags != null) {
            intent.putStringArrayListExtra("tags", new ArrayList<String>(tags));
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onPhotoPicked(PhotoItem photo) {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), EDIT_SCREEN);
        intent.putExtra("photoPath", photo.getPath());
        intent.putExtra("topicId", getIntent().getStringExtra("topicId"));
        intent.putStringArrayListExtra("tags", getIntent().getStringArrayListExtra("tags"));
        startActivity(intent);
        finish();
    }
}
