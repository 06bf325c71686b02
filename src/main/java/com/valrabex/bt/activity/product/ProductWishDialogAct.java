/*
 * The intent carries the folder the products are in now, plus either one Product or a string of
 * product ids. initData reads these into fields, and onCreate builds a bare ListView with a
 * FolderAdapter and requests the user's box list. WishFolderListCallback passes the result to
 * showFolders, which leaves out the current folder. Tapping a folder moves the product, or failing
 * that the ids, through ProductWishManager and then closes the screen.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.adapter.folder.FolderAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.user.UserApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入心愿单: lists the user's wish folders and moves a liked product (or several, by their ids)
 * into the one tapped. The folder the products are in now is left out.
 */
public class ProductWishDialogAct extends BtActivity implements ItemClickListener {

    private Folder currentFolder;
    private Product product;
    private String productIds;
    FolderAdapter adapter;

    /**
     * start and launch only forward; which extra the chosen form puts decides which branch moveTo
     * takes.
     */
    public static void start(Activity from, String type, Folder folder, Product product) {
        startWithProduct(from, type, folder, product);
    }

    public static void start(Activity from, String type, Folder folder, String productIds) {
        startWithProductIds(from, type, folder, productIds);
    }

    public static void launch(Activity from, String type, Folder folder, Product product) {
        startWithProduct(from, type, folder, product);
    }

    /**
     * Only the product extra is put, so productIds reads null and moveTo takes the single-product
     * branch.
     */
    public static void startWithProduct(Activity from, String type, Folder folder, Product product) {
        Intent intent = new Intent(from, ProductWishDialogAct.class);
        intent.putExtra("type", type);
        intent.putExtra("folder", folder);
        intent.putExtra("product", product);
        from.startActivity(intent);
    }

    /**
     * There is no product extra here, so product reads null and moveTo uses the ids branch.
     */
    public static void startWithProductIds(Activity from, String type, Folder folder, String productIds) {
        Intent intent = new Intent(from, ProductWishDialogAct.class);
        intent.putExtra("type", type);
        intent.putExtra("folder", folder);
        intent.putExtra("productIds", productIds);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new FolderAdapter();
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        addTitleMiddleTextViewWithBack("收入心愿单");
        loadFolders();
    }

    @Override
    protected void initData() {
        currentFolder = (Folder) getIntent().getSerializableExtra("folder");
        product = (Product) getIntent().getSerializableExtra("product");
        productIds = getIntent().getStringExtra("productIds");
    }

    private void loadFolders() {
        // Request code 1, with the result going to WishFolderListCallback.
        executeHttpTask(1, UserApi.getBoxList(0, 100), new WishFolderListCallback(this, FolderList.class));
    }

    /**
     * Shows the folders the products can go to.
     */
    void showFolders(List<Folder> folders) {
        adapter.setData(otherFolders(folders, currentFolder));
        adapter.notifyDataSetChanged();
    }

    /**
     * The folders but the current one (all of them when there is none).
     */
    public static List<Folder> otherFolders(List<Folder> folders, Folder currentFolder) {
        List<Folder> rows = new ArrayList<Folder>();
        // With no current folder the id is empty, and an empty id turns the filter off.
        String currentId = currentFolder == null ? "" : StringUtils.filterNull(currentFolder.getBox_id());
        if (folders != null) {
            for (Folder folder : folders) {
                // A folder is kept when there is no current id or when its box_id differs. For
                // example, current "7" with folders 3, 7 and 9 keeps 3 and 9, and a null folder
                // list gives an empty result.
                if (currentId.length() == 0 || !currentId.equals(folder.getBox_id())) {
                    rows.add(folder);
                }
            }
        }
        // A new list is built on each call; the input list is not changed.
        return rows;
    }

    @Override
    public void onItemClick(int position, View v) {
        Folder folder = adapter.getItem(position);
        // A null item does nothing, and the screen stays open.
        if (folder != null) {
            moveTo(folder);
        }
    }

    private void moveTo(Folder target) {
        // A product takes precedence; the ids are used only when no product was passed.
        if (product != null) {
            ProductWishManager.getInstance().moveToWish(product, target);
        } else if (!StringUtils.isEmpty(productIds)) {
            ProductWishManager.getInstance().batchMoveToWish(productIds, target);
        }
        // The screen closes after a tap on any folder, even when neither a product nor ids were
        // given and nothing moved.
        finish();
    }
}
