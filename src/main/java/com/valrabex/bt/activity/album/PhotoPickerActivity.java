/*
 * Multi-select variant of the album grid: a cell's check mark edits selectedPhotos through
 * onPhotoLongClicked, a tap opens the gallery over the folder's photos with selectedPhotos as its
 * selection, and a camera photo ends the pick at once. The confirm button shows the count of the
 * selection and is disabled while it is empty.
 */
package com.valrabex.bt.activity.album;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valrabex.bt.adapter.album.PhotoGridAdapter;
import com.valrabex.bt.bean.album.AlbumGalleryParam;
import com.valrabex.bt.bean.album.PhotoItem;

import java.util.ArrayList;

/**
 * Picks up to "maxCount" photos; the result carries them under "photoItemList". A tap on a photo
 * opens the gallery preview, a tap on its check mark selects it.
 */
public class PhotoPickerActivity extends AlbumActivity {

    /**
     * Handed to the gallery as its selection; the gallery result refreshes the grid and count from
     * it.
     */
    ArrayList<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();
    private int maxCount;
    private TextView confirmView;
    private final int galleryRequestCode = 2;

    public static void start(Fragment fragment, int maxCount, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PhotoPickerActivity.class);
        intent.putExtra("maxCount", maxCount);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        super.initData();
        // 9 when the caller gave no count.
        maxCount = getIntent().getIntExtra("maxCount", 9);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        confirmView = addTitleRightTextView("完成", new PhotoPickerConfirmClickListener(this));
        updateConfirm();
    }

    @Override
    protected void onSetupPhotoAdapter(PhotoGridAdapter adapter) {
        adapter.setSelectable(true);
        adapter.setSelectedHints(true, true);
    }

    private void updateConfirm() {
        confirmView.setText(selectedPhotos.isEmpty() ? "完成" : "完成(" + selectedPhotos.size() + ")");
        confirmView.setEnabled(!selectedPhotos.isEmpty());
    }

    @Override
    boolean onPhotoLongClicked(int position) {
        // Runs before the cell flips its mark, so isLocalSelected still holds the old state;
        // returning false lets the flip go ahead.
        PhotoItem item = getPhoto(position);
        // A missing item or a refused add returns true, leaving the mark as it was.
        if (item == null) {
            return true;
        }
        if (item.isLocalSelected()) {
            selectedPhotos.remove(item);
        } else if (selectedPhotos.size() >= maxCount) {
            showToast("最多只能选择" + maxCount + "张图片");
            return true;
        } else {
            selectedPhotos.add(item);
        }
        updateConfirm();
        return false;
    }

    @Override
    protected void onPhotoPicked(PhotoItem photo) {
        if (photo.getId().length() == 0) {
            // A new camera photo is not in the grid: it joins the selection and the pick ends.
            if (selectedPhotos.size() < maxCount) {
                selectedPhotos.add(photo);
            }
            returnResult(selectedPhotos);
            return;
        }
        AlbumGalleryParam param = new AlbumGalleryParam();
        // Index 0 of a folder is the camera cell, so the gallery gets the rest; a photo not found
        // in them maps to page 0.
        param.setPhotoItems(new ArrayList<PhotoItem>(photoAdapter.getData().subList(1, photoAdapter.getData().size())));
        param.setSelectPhotoItems(selectedPhotos);
        param.setMaxCount(maxCount);
        param.setPosition(Math.max(0, param.getPhotoItems().indexOf(photo)));
        AlbumGalleryActivity.start(this, param, galleryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == galleryRequestCode) {
            // Redraws check marks the gallery may have changed; the gallery result is not passed
            // to super, whose handling covers only the camera.
            photoAdapter.notifyDataSetChanged();
            updateConfirm();
            if (resultCode == RESULT_OK) {
                returnResult(selectedPhotos);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void returnResult(ArrayList<PhotoItem> photos) {
        // With nothing picked no result is set and the screen stays open.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        // A new list is sent, separate from selectedPhotos.
        data.putExtra("photoItemList", new ArrayList<PhotoItem>(photos));
        setResult(RESULT_OK, data);
        finish();
    }
}
