/*
 * Pages through album photos: each page is a zoomable photo view that loads its item's path, and
 * both tap callbacks report a page click for that page's position.
 */
package com.valrabex.bt.adapter.album;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.AsyncPhotoView;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.core.AppConstants;

/** 相册图片组 */
public class AlbumGalleryAdapter extends ExPagerAdapter<PhotoItem> implements AppConstants {

    /** 创建图片视图 */
    private AsyncPhotoView createPhotoView(ViewGroup group, int position) {
        AsyncPhotoView asyncPhotoView = new AsyncPhotoView(group.getContext());
        asyncPhotoView.setOptions(AsyncImageView.getDefaultOptions());// 设置配置
        // Both tap listeners capture the page position and the photo view when the page is
        // created, so a tap reports that page's index.
        asyncPhotoView.setOnTapListener(new PhotoViewTapListener(this, position, asyncPhotoView));// 点击
        asyncPhotoView.setOnViewTapListener(new PhotoViewTapListener2(this, position, asyncPhotoView));// 点击

        return asyncPhotoView;
    }

    @Override
    protected View createItemView(ViewGroup group, int position) {
        PhotoItem pi = getItem(position);
        AsyncPhotoView apv = createPhotoView(group, position);
        // The two resolved int constants come from AppConstants.
        apv.loadPhoto(pi.getPath(), firstResolvedInt, secondResolvedInt);
        return apv;
    }
}
