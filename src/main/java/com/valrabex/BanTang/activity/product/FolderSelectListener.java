package com.valrabex.BanTang.activity.product;

import com.valrabex.BanTang.dialog.FolderSelectDialog;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;

/** The folder picked for a liked product: the product goes into it and the dialog closes. */
class FolderSelectListener implements FolderSelectDialog.FolderSelectListener {
    private final GoodThingsAllFragment fragment;
    private final Product product;

    FolderSelectListener(GoodThingsAllFragment fragment, Product product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onFolderSelected(Folder folder) {
        fragment.addToFolder(folder, product);
        fragment.dismissFolderDialog();
    }
}
