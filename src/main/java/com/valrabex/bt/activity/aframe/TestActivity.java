/*
 * A diagnostic screen that fills labelled text views with facts about its environment. These are
 * the addresses an HTTP DNS resolver returns for four hosts, the external storage state and paths,
 * and whether the app's directories exist and take a test file. It also shows the cache
 * directories and the contents of two files in the storage root. All the work happens in
 * initContentView, on views from the layout that onCreate sets.
 */
package com.valrabex.bt.activity.aframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.rentalor.util.DebugLog;
import com.rentalor.util.FileUtils;
import com.rentalor.util.StorageUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.dns.HttpDnsResolver;

import java.io.File;

public class TestActivity extends BtFragmentActivity {

    /**
     * Starts the screen with an explicit intent from the given activity, passing no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        setTitleText((CharSequence) "测试");
    }

    @Override
    protected void initContentView() {
        // The results are joined by string concatenation, so a host that resolves to null reads as
        // "1 ip = null".
        HttpDnsResolver httpDnsResolver = new HttpDnsResolver(BtApp.getContext());
        ((TextView)findViewById(ViewIds.tvIp1)).setText("1 ip = " + httpDnsResolver.resolveIp("static1.example"));
        ((TextView)findViewById(ViewIds.tvIp2)).setText("2 ip = " + httpDnsResolver.resolveIp("api1.example"));
        ((TextView)findViewById(ViewIds.tvIp3)).setText("3 ip = " + httpDnsResolver.resolveIp("api2.example"));
        ((TextView)findViewById(ViewIds.tvIp4)).setText("4 ip = " + httpDnsResolver.resolveIp("photo1.example"));

        ((TextView)findViewById(ViewIds.tvSdcardState)).setText("sdcard state = " + Environment.getExternalStorageState());

        File sdcard = Environment.getExternalStorageDirectory();
        TextView sdcardTv = (TextView)findViewById(ViewIds.tvSdcardPath);
        sdcardTv.setText("sdcard path = " + sdcard.getAbsolutePath());

        File sdcardPkgFile = StorageUtils.getAppDataDir(this);
        sdcardTv.append("\nsdcard android data pkg path = " + sdcardPkgFile.getAbsolutePath());

        // Writes a small test file into the app's data directory and shows writeFile's result,
        // telling whether that directory takes writes.
        sdcardTv.append("\nsdcard home pkg write file result=" + FileUtils.writeFile("lalalallala", new File(sdcardPkgFile, "testCwf")));

        File appHome = StorageUtils.getAppHomeDir();
        TextView appHomeTv = (TextView)findViewById(ViewIds.tvAppHome);
        // canWriteTo is checked on a fresh getAppHomeDir call; the next line then tries a real
        // write into the same directory.
        appHomeTv.setText("app home dir exists = " + appHome.exists() + ", path = " + appHome.getAbsolutePath() + ", can write file = " + StorageUtils.canWriteTo(StorageUtils.getAppHomeDir()));
        appHomeTv.append("\napp home write file result = " + FileUtils.writeFile("lalalallala", new File(appHome, "testCwf")));

        File appHomePicDir = StorageUtils.getAppPicDir();
        TextView appHomePicTv = (TextView)findViewById(ViewIds.tvAppHomePic);
        appHomePicTv.setText("app home pic dir exists = " + appHomePicDir.exists() + ", path = " + appHomePicDir.getAbsolutePath());

        TextView cacheTv = (TextView)findViewById(ViewIds.tvCacheDir);
        File cacheDir = getCacheDir();
        // Created first so that the exists flag shown reflects the directory after creation; the
        // mkdirs result is ignored and exists reports the outcome.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        cacheTv.setText("cache dir exists = " + cacheDir.exists() + ", path = " + cacheDir.getAbsolutePath());

        TextView extCacheTv = (TextView)findViewById(ViewIds.tvExternalCacheDir);
        File extCacheDir = getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so that case gets
        // its own message.
        if (extCacheDir == null) {
            extCacheTv.setText("external cache dir unavailable");
        } else {
            if (!extCacheDir.exists()) {
                extCacheDir.mkdirs();
            }
            extCacheTv.setText("external cache dir exists = " + extCacheDir.exists() + ", path = " + extCacheDir.getAbsolutePath());
        }

        TextView debugTxtTv = (TextView)findViewById(ViewIds.tvDebugLog);
        // The log file sits in the storage root and is named after the DebugLog class's simple
        // name.
        File debugTxtFile = new File(StorageUtils.getStorageRootDir(), DebugLog.class.getSimpleName());
        try {
            // The bytes are decoded as UTF-8; any exception from reading or decoding lands in the
            // catch, which shows the exception message in place of the contents.
            debugTxtTv.setText(DebugLog.class.getSimpleName() + " txt = " + new String(FileUtils.readFile(debugTxtFile.getAbsolutePath()), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            debugTxtTv.setText(DebugLog.class.getSimpleName() + " exception = " + e.getMessage());
        }

        TextView remoteDownloaderTxtTv = (TextView)findViewById(ViewIds.tvImageDownloader);
        // Read the same way as the debug log above, from a file named ImageRemoteDownloader in the
        // storage root.
        File remoteDownloaderTxtFile = new File(StorageUtils.getStorageRootDir(), "ImageRemoteDownloader");
        try {
            remoteDownloaderTxtTv.setText("ImageRemoteDownloader txt = " + new String(FileUtils.readFile(remoteDownloaderTxtFile.getAbsolutePath()), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            remoteDownloaderTxtTv.setText("ImageRemoteDownloader exception = " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout holding the labelled text views that initContentView fills.
        setContentView(LayoutIds.activityTest);
    }
}
