/*
 * Abstract photo picker that lists device images grouped by MediaStore bucket, with an "all
 * photos" directory always placed first. The screen is a FrameLayout holding a full-size photo
 * ListView with a directory panel layered above it. initContentView loads the directories once,
 * fills the directory adapter and shows directory 0 in the photo list. Tapping the title toggles
 * the panel, and choosing a directory swaps the photo data and closes the panel. Each directory
 * starts with a camera entry, and both camera shots and picked photos end in onPhotoPicked.
 * cameraPhotoPath is saved and restored so the camera result reports the same file the camera
 * wrote.
 */
package com.valrabex.BanTang.activity.common;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DebugUtils;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DisplayInfo;
import com.rentalor.util.IntentUtil;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.OnViewShowListener;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.adapter.common.album.PhotoDirAdapter;
import com.valrabex.BanTang.adapter.common.album.PhotoItemAdapter;
import com.valrabex.BanTang.bean.common.album.PhotoDir;
import com.valrabex.BanTang.bean.common.album.PhotoItem;
import com.valrabex.BanTang.helper.FontHelper;
import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.lib.activity.JzydActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * photo picker activity.
 */
public abstract class AlbumActivity extends JzydActivity implements OnViewShowListener, ActionListener {

    /**photo list*/
    private ListView listView;
    /**显示photo目录*/
    private PhotoDirListWidget dirListPanel;
    /**title view.*/
    private TextView titleView;
    /**photo directory adapter*/
    private PhotoDirAdapter photoDirAdapter;
    /**photo item adapter*/
    private PhotoItemAdapter photoItemAdapter;


    /**
     * Fixed once in initData and kept across recreation. The camera writes to this file and
     * onActivityResult reports it back, so both must use the same value.
     */
    private String cameraPhotoPath;
    /**
     * Request code for the camera launch; onActivityResult ignores results that carry any other
     * code.
     */
    private final int cameraRequestCode = 1;

    /**
     * on pick a photo.
     */
    public abstract void onPhotoPicked(String photoPhotoPath);
    /**
     * camera photo output path; empty means the default DCIM/Camera path.
     */
    public abstract String getCameraPhotoPath();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createContentView also creates dirListPanel, so the panel is null until this line has
        // run.
        setContentView(createContentView());
    }

    private View createContentView() {
        //添加photo layout
        FrameLayout contentView = new FrameLayout(this);
        // The list gets id R.id.lv so initContentView can look it up with findViewById.
        View photolistView = ViewUtils.createListView(this, R.id.lv);
        // -1 is MATCH_PARENT in both directions; the panel is added after the list, so it is drawn
        // on top of it.
        contentView.addView(photolistView, new FrameLayout.LayoutParams(-1, -1));

        //添加目录list layout
        dirListPanel = new PhotoDirListWidget(this);
        contentView.addView(dirListPanel.getContentView(), new FrameLayout.LayoutParams(-1, -1));
        // Show and dismiss events from the panel come back through onViewShowChanged, which
        // highlights the title.
        dirListPanel.setOnViewShowListener(this);

        return contentView;
    }

    @Override
    protected void initTitleView() {
        //返回
        TextView backView = addTitleLeftTextView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FontHelper.applyFont(backView);

        //目录
        titleView = addTitleMiddleTextView("");
        FontHelper.applyFont(titleView);
        // Gap between the title text and the arrow drawable that initContentView attaches when
        // there are directories.
        titleView.setCompoundDrawablePadding(oneDpPx * 4);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDirList();
            }
        });
    }

    @Override
    protected void initData() {
        //拍照图片输出目录,如果子类指定了相片存储位置,则优先用指定的位置.
        cameraPhotoPath = getCameraPhotoPath();
        // A null or empty path from the subclass falls back to DCIM/Camera under external storage,
        // with a file named by the current time in milliseconds. The path is fixed here, so
        // repeated camera launches from the same instance reuse the same file.
        if (StringUtil.isEmpty((CharSequence) cameraPhotoPath)) {
            cameraPhotoPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".jpg";
        }
    }

    @Override
    protected void initContentView() {
        //photo dir adapter
        photoDirAdapter = new PhotoDirAdapter();
        // The MediaStore query runs synchronously here, and the list is not reloaded later.
        photoDirAdapter.setData(loadPhotoDirs());
        photoDirAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                showPhotoDir(position);
            }
        });
        dirListPanel.setAdapter(photoDirAdapter);

        //photo item adapter
        int itemSpacing = DensityUtil.dip2px(3.0F);
        photoItemAdapter = new PhotoItemAdapter(DisplayInfo.getScreenWidth(), itemSpacing);
        photoItemAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                onPhotoItemClick(position);
            }
        });

        //photo list
        listView = (ListView) findViewById(R.id.lv);
        // The header and footer shift ListView positions, but the click callbacks receive adapter
        // positions, so onPhotoItemClick indexes the adapter directly.
        listView.addHeaderView(ViewUtils.createSpaceView(this, itemSpacing));
        listView.addFooterView(ViewUtils.createSpaceView(this, itemSpacing));
        listView.setAdapter(photoItemAdapter);

        //显示list
        if (photoDirAdapter.getCount() > 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.selector_ic_album_arrow), null);
            showPhotoDir(0);
        }

    }

    /**
     * 加载系统所有相册文件夹.
     * @return all photo dirs;
     */
    private List<PhotoDir> loadPhotoDirs() {
        Cursor cursor =  null;
        List<PhotoDir> photoDirs = new ArrayList<PhotoDir>();

        //add all photo directory.
        PhotoDir allPhotoDir = new PhotoDir();
        allPhotoDir.setName(getResources().getString(R.string.all_photo));
        // The camera entry takes index 0 in every directory, so real photos begin at index 1. That
        // is why the cover index is 1.
        allPhotoDir.addPhoto(PhotoItem.newPhotoCameraInstance());
        allPhotoDir.setCoverPhotoItemIndex(1);
        photoDirs.add(allPhotoDir);

        try {
            // Rows come back sorted by datetaken, newest first. Photos are appended in cursor
            // order, so every directory lists its newest photo first.
            cursor = MediaStore.Images.Media.query(
                    getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    getMediaColumns(),
                    "",
                    "datetaken DESC");

            // The map lets each bucket get one PhotoDir, while photoDirs keeps first-seen order.
            // As a result, directories are ordered by their newest photo.
            Map<String, PhotoDir> photoDirMap = new HashMap<String, PhotoDir>();
            PhotoItem photoItem;
            PhotoDir photoDirItem;

            while(cursor.moveToNext()) {
                // Column indexes follow getMediaColumns: 0 bucket id, 1 bucket name, 2 image id, 3
                // file path.
                String photoDirId = cursor.getString(0);//文件夹id.
                photoDirItem = photoDirMap.get(photoDirId);

                //如果该文件夹信息还没加载,则先加载文件夹信息
                if (photoDirItem == null) {
                    photoDirItem = new PhotoDir();
                    photoDirItem.setId(photoDirId);
                    photoDirItem.setName(cursor.getString(1));
                    photoDirItem.addPhoto(PhotoItem.newPhotoCameraInstance());
                    photoDirItem.setCoverPhotoItemIndex(1);
                    photoDirMap.put(photoDirId, photoDirItem);
                    photoDirs.add(photoDirItem);
                }

                //图片信息
                photoItem = PhotoItem.newPhotoImageInstance();
                photoItem.setId(cursor.getString(2));
                photoItem.setPath(cursor.getString(3));
                // The same PhotoItem instance goes into both the all-photos directory and its own
                // bucket.
                allPhotoDir.addPhoto(photoItem);
                photoDirItem.addPhoto(photoItem);
            }
        } catch (Exception e) {
            // Any exception ends the scan, and whatever was collected is still returned. At
            // minimum that is the all-photos directory with only its camera entry.
            if (DebugUtils.isDebug()) {
                DebugUtils.error(simpleTag(), "getSystemPhotoAlbum error");
            }
        } finally {
            if (cursor != null) {
                // A failure while closing is ignored so it cannot replace the result being
                // returned.
                try{cursor.close();}catch (Exception ef){}
            }
        }

        return photoDirs;
    }

    /**
     * columns queried by loadPhotoDirs()
     */
    private String[] getMediaColumns() {
        // The order of this array fixes the indexes that loadPhotoDirs reads with getString.
        return new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN
        };
    }

    /**
     * 切换目录
     */
    private void showPhotoDir(int position) {
        PhotoDir photoDir = photoDirAdapter.getItem(position);
        // A null directory leaves the title, the list and the panel unchanged.
        if (photoDir != null) {
            titleView.setText(photoDir.getName());
            photoItemAdapter.setData(photoDir.getPhotos());
            photoItemAdapter.notifyDataSetChanged();
            // Scrolls back to the top; without this the list would keep the previous directory's
            // scroll offset.
            listView.setSelectionFromTop(0, 0);

            //关闭切换目录列表.
            dirListPanel.dismiss();
        }
    }

    /**
     * position is an adapter position inside the directory currently shown, so 0 is its camera
     * entry.
     */
    final void onPhotoItemClick(int position) {
        PhotoItem photoItem = photoItemAdapter.getItem(position);
        if (photoItem != null) {
            if (photoItem.isPhotoCameraType()) {//拍摄图片
                // Creates the output folder first so the camera has somewhere to write
                // cameraPhotoPath.
                ensureCameraDirExists();

                IntentUtil.startCameraActivity(this, new File(cameraPhotoPath), cameraRequestCode);

                // Runs right after the camera is launched, before any result. The photo itself
                // arrives later through onActivityResult.
                onPhotoTaken();
            }
            else {//选择图片
                onPhotoPicked(photoItem.getPath());
            }
        }
    }

    /**
     * 启动拍照后调用
     */
    public void onPhotoTaken() {

    }

    /**
     * 确保相机输出文件夹存在.
     */
    private void ensureCameraDirExists() {
        // Errors are only logged in debug builds, and the camera is launched whether or not the
        // folder was created.
        try {
            File parentFile = new File(cameraPhotoPath).getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                DebugUtils.warn(simpleTag(), e.toString());
            }
        }
    }

    /**
     * 打开/关闭相册目录选择列表
     */
    protected void toggleDirList() {
        // Only the title click calls this; back press and directory selection call dismiss
        // directly.
        if (dirListPanel.isShowing()) {
            dirListPanel.dismiss();
        }
        else {
            dirListPanel.show();
        }
    }

    /**
     * The title's selected state follows the panel, which the selector arrow drawable can reflect.
     */
    @Override
    public void onViewShowChanged(View view, boolean isShowing) {
        //目录列表显示时,高亮中间title textview
        titleView.setSelected(isShowing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the camera code counts. A cancelled shot reports nothing, and the
        // reported path is cameraPhotoPath rather than anything in data.
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                onPhotoPicked(cameraPhotoPath);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path if the activity is recreated while the camera is open, so
        // the result still names the written file.
        outState.putString("cameraPhotoPath", cameraPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the key is absent, the path set in initData is kept. Otherwise the saved path
        // replaces it.
        String savedPath = savedInstanceState.getString("cameraPhotoPath");
        if (savedPath != null) {
            cameraPhotoPath = savedPath;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the directory panel and only leaves the screen when the panel is
        // already hidden.
        if (dirListPanel.isShowing()) {
            dirListPanel.dismiss();
        }
        else {
            super.onBackPressed();
        }
    }
}
