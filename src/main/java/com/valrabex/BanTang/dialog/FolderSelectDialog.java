/*
 * Lets the user pick a folder to move a liked product to, in a dialog holding a single ListView.
 * Every call to show fetches the folder list again: the first 100 folders are requested,
 * ProductWishDialogAct.otherFolders drops the product's current folder, and the adapter is
 * redrawn. A tap on a row passes that folder to the listener.
 */
package com.valrabex.BanTang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.http.task.HttpTask;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.adapter.folder.FolderAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.http.HttpTaskCallback;

import java.util.List;

/**
 * Lists the user's folders a liked product can go to (the folder it is in now is left out); a tap
 * hands the folder to the listener.
 */
public class FolderSelectDialog extends Dialog implements ItemClickListener {

    /** The folder the user tapped. */
    public interface FolderSelectListener {
        void onFolderSelected(Folder folder);
    }

    private final Folder currentFolder;
    private final FolderAdapter adapter;
    private FolderSelectListener folderSelectListener;

    public FolderSelectDialog(Activity activity, String type, Folder folder, String productId) {
        super(activity);
        currentFolder = folder;
        ListView listView = new ListView(activity);
        adapter = new FolderAdapter();
        // The dialog is the adapter's item click listener, so taps arrive in onItemClick with the
        // row's position.
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        setTitle("收入心愿单");
    }

    public void setFolderSelectListener(FolderSelectListener folderSelectListener) {
        this.folderSelectListener = folderSelectListener;
    }

    @Override
    public void show() {
        super.show();
        // A new request runs on every show, for page 0 with up to 100 folders; the dialog is
        // already shown when the answer comes in.
        HttpTask task = new HttpTask(UserApi.getBoxList(0, 100));
        task.setListener(new HttpTaskCallback<FolderList>(FolderList.class) {
            @Override
            public void onTaskResult(FolderList result) {
                // A null result and a failure both pass null to showFolders, so the list is filled
                // with whatever otherFolders returns for no folders.
                showFolders(result == null ? null : result.getBoxlist());
            }

            @Override
            public void onTaskFailed(int errorCode, String message) {
                showFolders(null);
            }
        });
        task.execute();
    }

    void showFolders(List<Folder> folders) {
        adapter.setData(ProductWishDialogAct.otherFolders(folders, currentFolder));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, View v) {
        // A null item or a missing listener makes the tap do nothing.
        Folder folder = adapter.getItem(position);
        if (folder != null && folderSelectListener != null) {
            folderSelectListener.onFolderSelected(folder);
        }
    }
}
