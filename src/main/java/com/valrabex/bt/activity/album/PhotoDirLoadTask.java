/*
 * Loads the device's images from the MediaStore on a background thread and groups them by folder.
 * doInBackground runs queryPhotoDirs through loadAlbums: an all-photos folder comes first, then
 * one folder per bucket in the order of its newest image, and every image goes into both. Each
 * folder starts with a camera placeholder item. cancelLoad stops the row loop through a volatile
 * flag as well as cancelling the AsyncTask, and the List<PhotoDir> is returned as the task result.
 */
package com.valrabex.bt.activity.album;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.rentalor.util.ImageUtils;
import com.rentalor.util.LogUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.album.PhotoDir;
import com.valrabex.bt.bean.album.PhotoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoDirLoadTask extends AsyncTask {
	
//	计算图片尺寸
    public static void loadPhotoSize(PhotoItem photo) {
        readPhotoSize(photo, new int[2]);
    }
    
    // 宽高未知时从图片文件读取尺寸
    public static void readPhotoSize(PhotoItem photo, int[] size) {
        if (photo == null) {
            return;
        }
        // The file is read only when either stored dimension is zero or negative, so sizes the
        // MediaStore supplied are kept; a null or one-element result leaves the photo unchanged.
        if (photo.getWidth() <= 0 || photo.getHeight() <= 0) {
            String filePath = photo.getPath();
            int[] resolution = ImageUtils.decodeImageSize(filePath, size);
            if (resolution != null && resolution.length > 1) {
                photo.setWidth(resolution[0]);
                photo.setHeight(resolution[1]);
            }
        }
    }
    
    
    private List<PhotoDir> queryPhotoDirs() {
        Cursor cursor = null;
        List<PhotoDir> photoGroupPages = new ArrayList<PhotoDir>();
        try {
            
            PhotoDir allDir = new PhotoDir();
            allDir.setName("全部照片");
            allDir.addPhoto(PhotoItem.newPhotoCameraInstance());
            // Index 0 holds the camera placeholder just added, so cover index 1 is the first photo
            // added after it.
            allDir.setCoverPhotoItemIndex(1);
            photoGroupPages.add(allDir);
            
            ContentResolver cr = BtApp.getInstance().getContentResolver();
            cursor = MediaStore.Images.Media.query(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoProjection(), "", "datetaken DESC");

            HashMap<String, PhotoDir> hashMap = new HashMap<String, PhotoDir>();
            int[] size = new int[2];
            // The volatile flag lets cancelLoad stop the loop between rows; folders gathered so
            // far are still returned.
            while (cursor.moveToNext() && !cancelled) {
                // Column indices follow photoProjection: 0 bucket id, 1 bucket name, 2 image id, 3
                // file path, 5 width, 6 height; column 4 is not read here.
                String directoryId = cursor.getString(0);
                PhotoDir photoDir = hashMap.get(directoryId);
                if(photoDir  == null) {
                    photoDir = new PhotoDir();
                    photoDir.setId(directoryId);
                    photoDir.setName(cursor.getString(1));
                    photoDir.addPhoto(PhotoItem.newPhotoCameraInstance());
                    photoDir.setCoverPhotoItemIndex(1);
                    hashMap.put(directoryId, photoDir);
                    photoGroupPages.add(photoDir);
                }
                PhotoItem photo = PhotoItem.newPhotoImageInstance();
                photo.setId(cursor.getString(2));
                photo.setPath(cursor.getString(3));
                photo.setWidth(cursor.getInt(5));
                photo.setHeight(cursor.getInt(6));
                
                readPhotoSize(photo, size);
                
                //add to all page
                allDir.addPhoto(photo);
                
                // The same PhotoItem object sits in the all-photos folder and its bucket folder,
                // so a change to it shows in both.
                photoDir.addPhoto(photo);
            }
        } catch (Exception e) {
            // Any failure, including a null cursor, ends the scan; the folders built so far are
            // returned and the error is only logged when logging is enabled.
            if(LogUtils.isLoggable()) {
                LogUtils.d(taskName(), "getSystemPhotoAlbum error");
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return photoGroupPages;
    }
    
    private String[] photoProjection() {
        return new String[] { 
                MediaStore.Images.Media.BUCKET_ID, 
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media._ID, 
                MediaStore.Images.Media.DATA, 
                MediaStore.Images.Media.DATE_TAKEN, 
                MediaStore.Images.Media.WIDTH, 
                MediaStore.Images.Media.HEIGHT 
                };
    }
    

    private String taskName() {
        return this.getClass().getSimpleName();
    }

	private volatile boolean cancelled;
	protected List<PhotoDir> loadAlbums(Void... params) {
		return queryPhotoDirs();
	}

    /**
     * The flag is set as well as cancel(true), so the query loop stops at its next row check even
     * if the interruption does not reach it.
     */
    public void cancelLoad() {
        cancelled = true;
        this.cancel(true);
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        return loadAlbums((Void[]) params);
    }

};
