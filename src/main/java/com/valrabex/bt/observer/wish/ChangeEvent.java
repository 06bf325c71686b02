package com.valrabex.bt.observer.wish;

import com.valrabex.bt.bean.pesonal.Folder;

/**
 * Pictures removed from the similar-wish folder: their ids joined with commas, how many, and the
 * folder they left.
 */
public class ChangeEvent {

    private String productIds;
    private Folder folder;
    private int deleteCount;

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public int getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(int deleteCount) {
        this.deleteCount = deleteCount;
    }
}
