package com.valrabex.bt.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.IntentUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.adapter.album.PhotoDirAdapter;
import com.valrabex.bt.adapter.album.PhotoGridAdapter;
import com.valrabex.bt.bean.album.PhotoDir;
import com.valrabex.bt.bean.album.PhotoItem;

import java.io.File;

/**
 * Photo grid of the device albums, newest first, with a folder drop-down in the title. The first
 * cell of every folder starts the camera. Subclasses decide what a picked photo does.
 */
public abstract class AlbumActivity extends BtActivity {

    PhotoDirAdapter dirAdapter;
    TextView titleView;
    PhotoGridAdapter photoAdapter;
    private AlbumDirPopup dirPopup;
    private ListView listView;
    private AlbumLoaderTask loaderTask;
    private String cameraPhotoPath;
    private final int cameraRequestCode = 1;

    /** A photo of the grid (or a new camera photo) was picked. */
    protected abstract void onPhotoPicked(PhotoItem photo);

    /** Lets a subclass turn on multi-selection before the grid is shown. */
    protected void onSetupPhotoAdapter(PhotoGridAdapter adapter) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPhotoPath", cameraPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("cameraPhotoPath");
        if (path != null) {
            cameraPhotoPath = path;
        }
    }

    private View createContentView() {
        FrameLayout contentView = new FrameLayout(this);
        listView = ViewUtils.createListView(this, 0);
        contentView.addView(listView, new FrameLayout.LayoutParams(-1, -1));
        // The folder list covers about two thirds of the screen, on top of the grid.
        dirPopup = new AlbumDirPopup(this, DensityUtils.getScreenHeight() * 2 / 3);
        contentView.addView(dirPopup.getContentView(), new FrameLayout.LayoutParams(-1, -1));
        return contentView;
    }

    @Override
    protected void initTitleView() {
        addTitleLeftTextView("取消", new AlbumCloseClickListener(this));
        titleView = addTitleMiddleTextView("");
        titleView.setCompoundDrawablePadding(DensityUtils.dip2px(4));
        titleView.setOnClickListener(new AlbumFolderClickListener(this));
    }

    @Override
    protected void initData() {
        cameraPhotoPath = getIntent().getStringExtra("cameraPhotoPath");
        if (cameraPhotoPath == null || cameraPhotoPath.length() == 0) {
            cameraPhotoPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".jpg";
        }
    }

    @Override
    protected void initContentView() {
        dirAdapter = new PhotoDirAdapter();
        dirAdapter.setOnItemClickListener(new AlbumItemClickListener(this));
        dirPopup.setAdapter(dirAdapter);

        int spacing = DensityUtils.dip2px(3);
        int width = DensityUtils.getScreenWidth();
        photoAdapter = new PhotoGridAdapter(width, spacing, (width - 3 * spacing) / 4);
        photoAdapter.setOnItemClickListener(new AlbumPhotoClickListener(this));
        photoAdapter.setOnItemLongClickListener(new AlbumItemLongClickListener(this));
        onSetupPhotoAdapter(photoAdapter);
        listView.addHeaderView(ViewUtils.createSpaceView(this, spacing));
        listView.setAdapter(photoAdapter);

        loaderTask = new AlbumLoaderTask(this);
        // The task's doInBackground reads its params as a Void array.
        loaderTask.execute((Object[]) new Void[0]);
    }

    /** Shows the photos of one folder; index 0 is all photos. */
    void selectDir(int position) {
        PhotoDir dir = dirAdapter.getItem(position);
        if (dir == null) {
            return;
        }
        titleView.setText(dir.getName());
        photoAdapter.setData(dir.getPhotos());
        photoAdapter.notifyDataSetChanged();
        listView.setSelectionFromTop(0, 0);
        dirPopup.dismiss();
        titleView.setSelected(false);
    }

    void toggleDirPopup() {
        if (dirPopup.isShowing()) {
            dirPopup.dismiss();
        } else {
            dirPopup.show();
        }
        titleView.setSelected(dirPopup.isShowing());
    }

    /** A tap on a photo: the camera cell takes a photo, any other is picked. */
    void onPhotoClicked(int position) {
        PhotoItem item = photoAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.isPhotoCameraType()) {
            File output = new File(cameraPhotoPath);
            if (output.getParentFile() != null) {
                output.getParentFile().mkdirs();
            }
            IntentUtils.startCameraActivity(this, output, cameraRequestCode);
        } else {
            onPhotoPicked(item);
        }
    }

    /**
     * Called before a selectable cell toggles its check mark; true keeps the selection as it
     * is.
     */
    boolean onPhotoLongClicked(int position) {
        return false;
    }

    PhotoItem getPhoto(int position) {
        return photoAdapter.getItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            PhotoItem photo = PhotoItem.newPhotoImageInstance();
            photo.setPath(cameraPhotoPath);
            PhotoDirLoadTask.loadPhotoSize(photo);
            onPhotoPicked(photo);
        }
    }

    @Override
    public void onBackPressed() {
        if (dirPopup.isShowing()) {
            toggleDirPopup();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (loaderTask != null) {
            loaderTask.cancelLoad();
        }
        super.onDestroy();
    }
}
