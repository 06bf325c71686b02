/*
 * Lists the current user's wish folders and reacts to taps, long presses and the create button.
 * The whole folder list comes from one box list request. A tap opens the similar-wish screen or
 * the folder detail screen. A long press offers a dialog whose choices call the box product delete
 * API with flag "1" or "0", each with its own callback that is given the folder. Registered with
 * WishFolderNotifier and ProductWishManager between onActivityCreated and onDestroy, it reloads or
 * patches the list when folders or products change elsewhere.
 */
package com.valrabex.bt.fragment.wish;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.wish.PersonalSimilarWishAct;
import com.valrabex.bt.activity.wish.PersonalWishDetailAct;
import com.valrabex.bt.activity.wish.PersonalWishEditAct;
import com.valrabex.bt.adapter.favorite.FolderActionListener;
import com.valrabex.bt.adapter.favorite.FolderAdapter;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.wishfolder.WishFolderListener;
import com.valrabex.bt.wishfolder.WishFolderNotifier;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.lib.http.HttpRequestTask;

import java.util.List;

public class PersonalSelfWishFra extends BtHttpFrameXlvFragment implements FolderActionListener, ProductListener, WishFolderListener {

    private FolderAdapter adapter;
    /**
     * Read from the "userId" argument in initData and passed on to the detail and similar-wish
     * screens.
     */
    private String userId;

    public static PersonalSelfWishFra newInstance(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        return (PersonalSelfWishFra) Fragment.instantiate(context, PersonalSelfWishFra.class.getName(), bundle);
    }


    private void showFolderActions(final Folder folder) {
        // The three labels are passed to FolderActionItemListener by position, together with the
        // folder and the dialog.
        final String[] items = new String[]{"删除心愿单和单品", "将单品移动至我的喜欢", "取消"};
        trackEvent("click_DeleteBox");
        final ChoiceDialog dialog = DialogFactory.showChoiceDialog(getActivity(), items);
        dialog.setItemListener(new FolderActionItemListener(this, folder, dialog));
    }

    /**
     * Differs from deleteAllSubjects only in the "1" flag and the callback class. Both get the
     * same folder.
     */
    void removeFromDefaultBox(Folder folder) {
        trackEvent("click_RemoveTo_DefaltBox");
        executeHttpTask(0, UserApi.deleteBoxProducts(folder.getBox_id(), "1"), new FolderDeleteCallback(PersonalSelfWishFra.this, Result.class, folder));
    }

    void deleteAllSubjects(Folder folder) {
        trackEvent("click_Delete_AllSubject");
        executeHttpTask(0, UserApi.deleteBoxProducts(folder.getBox_id(), "0"), new FolderRemoveCallback(PersonalSelfWishFra.this, Result.class, folder));
    }

    void removeFolderFromList(Folder folder) {

        // Only the first folder with an equal box id is removed. When the list is empty, nothing
        // changes and the list is not redrawn.
        if (adapter == null || CollectionUtils.size(adapter.getData()) > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (((Folder) adapter.getData().get(i)).getBox_id().equals(folder.getBox_id())) {
                    adapter.getData().remove(i);
                    break;
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * getListFromResult casts each response to FolderList and takes its box list through this
     * method.
     */
    protected List<?> getFolderList(FolderList folderList) {
        return folderList.getBoxlist();
    }

    //-----------------↓  生命周期  ↓-----------------

    @Override
    public void onCreate(Folder folder) {
        if (isFinishing() || adapter == null) {
            return;
        }
        // A folder created elsewhere is picked up by reloading the whole list.
        refresh();
    }

    @Override
    public void onFolderClick(Folder folder, View folderView) {
        // Similar folders open their own screen and are tracked with their own event; all others
        // open the detail screen.
        if (folder.is_similar()) {
            PersonalSimilarWishAct.start(getActivity(), folder, userId);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_NEWS_PRODUCT_BOX");
        } else {
            PersonalWishDetailAct.start(getActivity(), folder, userId);
        }
    }

    @Override
    protected List getListFromResult(Object result) {
        return getFolderList((FolderList) result);
    }

    @Override
    protected void initData() {
        userId = getArgumentString("userId");
        adapter = new FolderAdapter(true);
        adapter.setOnFolderActionListener(this);
    }

    @Override
    public void onUpdate(Folder targetFolder) {
        if (isFinishing() || adapter == null) {
            return;
        }
        // Each entry with the same box id is swapped for the updated folder at the same position,
        // so the list order stays the same.
        for (int i = 0; i < CollectionUtils.size(adapter.getData()); i++) {
            Folder folder = CollectionUtils.getItem(adapter.getData(), i);
            if (targetFolder.getBox_id().equals(folder.getBox_id())) {
                adapter.getData().remove(i);
                adapter.getData().add(i, targetFolder);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFolderLongClick(Folder folder, View folderView) {
        showFolderActions(folder);
        trackEvent("click_Me_DeleteBox");
    }

    @Override
    protected HttpRequestTask createRequest(int start, int count) {
        return new HttpRequestTask(UserApi.getBoxList(start, count), FolderList.class);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    public void onDeleteWithProduct(Folder folder) {
        if (isFinishing() || adapter == null) {
            return;
        }

        removeFolderFromList(folder);
    }

    @Override
    public void onCreateFolderClick(Folder folder, View folderView) {
        // The clicked folder argument is not used; the edit screen always gets a new empty Folder.
        Folder newFolder = new Folder();
        // The last folder, the default one, goes to the edit screen with mode 2.
        Folder lastFolder = adapter.getLastFolder();
        trackEvent("click_Me_CreateNewBox");
        PersonalWishEditAct.startWithDefault(getActivity(), newFolder, 2, lastFolder);
    }

    @Override
    protected void initContentView() {
        // Load-more is off and the page limit is 1000, so the folder list relies on one request
        // instead of scrolling pages.
        setPageLimit(1000);
        setLoadMoreEnabled(false);
        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DensityUtils.dp2px(10)));
        getListView().setAdapter(adapter);
    }

    @Override
    public void onDeleteMoveProduct(Folder targetFolder) {
        // Does nothing when the list is already empty.
        if (isFinishing() || (adapter != null && CollectionUtils.size(adapter.getData()) <= 0)) {
            return;
        }

        removeFolderFromList(targetFolder);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // The first load starts before the listeners are registered.
        executeRequest(new Object[0]);
        WishFolderNotifier.getInstance().registerListener(this);
        ProductWishManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WishFolderNotifier.getInstance().unregisterListener(this);
        ProductWishManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove batchMove) {
        if (isFinishing() || adapter == null) {
            return;
        }
        // Moves change which folders hold which products, so the whole folder list is reloaded.
        refresh();
    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState state) {
    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish productMoveToWish) {
        if (isFinishing() || adapter == null) {
            return;
        }
        refresh();
    }
}
