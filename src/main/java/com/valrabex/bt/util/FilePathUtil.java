/*
 * Builds file paths in app storage: the launcher icon copied out of assets, a cache file named
 * after a URL, an album file in a public or app directory, and a fixed camera capture path.
 */
package com.valrabex.bt.util;

import com.rentalor.util.AssetUtils;
import com.rentalor.util.FileUtils;
import com.rentalor.util.StorageUtils;
import com.rentalor.util.StringUtils;

import java.io.File;

/**
 * FilePathUtil
 * 文件路径生成工具
 */
public class FilePathUtil {

    /**
     * 获取启动图标路径
     */
    public static String getLauncherIconPath() {
        File launcheIconFile = StorageUtils.getAppFile("ic_launcher.png");

        String launcherIconFilePath = "";
        // The asset is copied only when the file is absent; later calls reuse the existing file.
        if (launcheIconFile.exists()) {
            launcherIconFilePath = launcheIconFile.getAbsolutePath();
        } else {
            launcherIconFilePath = launcheIconFile.getAbsolutePath();
            // The destination path is computed first because copyAsset writes to it. On failure
            // the partial file is deleted and an empty string is returned.
            boolean result = AssetUtils.copyAsset("ic_launcher.png", launcherIconFilePath);
            if (!result) {
                FileUtils.delete(launcheIconFile);
                launcherIconFilePath = "";
            }
        }
        return launcherIconFilePath;
    }

    /**
     * 获取缓存路径
     */
    public static String getCachePath(String url) {
        return new File(StorageUtils.getCacheDir(), StringUtils.filterNull(url)).getAbsolutePath();
    }

    /**
     * 获取帖子相册文件
     */
    public static File getHalfSugarAlbumFile(String fileName) {
        File albumFile = StorageUtils.getPublicDir("\u534a\u7cd6\u76f8\u518c");
        // Falls back to the app's own directory of the same name when ensureDir reports failure
        // for the public one.
        if (!StorageUtils.ensureDir(albumFile)) {
            albumFile = StorageUtils.getAppDir("\u534a\u7cd6\u76f8\u518c");
        }
        return new File(albumFile, StringUtils.filterNull(fileName));
    }

    /**
     * 获取拍照图片保存路径
     */
    public static String getCameraPhotoPath() {
        // Every capture uses the same file name, so a new photo overwrites the previous one.
        return new File(StorageUtils.getCacheDir(), "bt_camera.jpg").getAbsolutePath();
    }

}
