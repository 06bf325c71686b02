/*
 * Lists another user's wish folders in one list without paging and opens the folder that is
 * tapped. initArgs reads the user id and makes a FolderAdapter that reports folder actions back
 * here. createRequest asks for that user's folders, parsed as a FolderList, and toList unwraps its
 * box list for the base class. onFolderClick sends similar-item folders to the similar-wish screen
 * and all others to the folder detail screen, both with the user id.
 */
package com.valrabex.bt.fragment.wish;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.wish.PersonalSimilarWishAct;
import com.valrabex.bt.activity.wish.PersonalWishDetailAct;
import com.valrabex.bt.adapter.favorite.FolderActionListener;
import com.valrabex.bt.adapter.favorite.FolderAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.http.ApiParams;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PersonalOtherWishFra extends BtHttpFrameXlvFragment implements FolderActionListener {

    private String userId;
    private FolderAdapter adapter;

    public static PersonalOtherWishFra newInstance(Context context, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        return (PersonalOtherWishFra) Fragment.instantiate(context, PersonalOtherWishFra.class.getName(), args);
    }

    @Override
    public void onCreateFolderClick(Folder folder, View v) {

    }

    @Override
    public void onFolderClick(Folder folder, View v) {

        // is_similar picks the screen; both screens receive the folder and the owner's user id,
        // which they use to page that user's items.
        if (folder.is_similar()) {
            PersonalSimilarWishAct.start(getActivity(), folder, userId);
        } else {
            PersonalWishDetailAct.start(getActivity(), folder, userId);
        }
    }

    @Override
    public void onFolderLongClick(Folder folder, View v) {

    }

    /**
     * Protected so a subclass can take a different list out of the FolderList; toList delegates
     * here.
     */
    protected List<?> getFolders(FolderList folderList) {
        return folderList.getBoxlist();
    }

    @Override
    protected List toList(Object folderList) {
        // The cast relies on the response being parsed as FolderList, which is the class
        // createRequest asks for.
        return getFolders((FolderList) folderList);
    }

    @Override
    protected void initArgs() {
        userId = getStringArg("userId");
        adapter = new FolderAdapter(false);
        adapter.setOnFolderActionListener(this);
    }

    @Override
    protected HttpRequest createRequest(int start, int size) {
        // Requests the page window by user id, with the folder list as the response type.
        return new HttpRequest(ApiParams.getUserWishFolders(start, size, userId), FolderList.class);
    }

    @Override
    protected void initTitleBar() {
        addTitleText("Ta收藏的单品");
    }

    @Override
    protected void setupViews() {
        onLoadStart(1000);
        // Load-more is turned off, so only the first window from createRequest is shown.
        setLoadMoreEnabled(false);

        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DensityUtils.dip2px(10.0F)));
        getListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is bound before loadData issues the request.
        bindListView();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
