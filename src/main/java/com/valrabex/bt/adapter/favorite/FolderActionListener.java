package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.valrabex.bt.bean.pesonal.Folder;

/**
 * 收藏夹回调
 */
public interface FolderActionListener
{
    /**
     * 收藏夹单击
     */
    void onFolderClick(Folder item, View v);

    /**
     * 收藏夹长按
     */
    void onFolderLongClick(Folder item, View v);

    /**
     * 创建收藏夹点击
     */
    void onCreateFolderClick(Folder item, View v);
}
