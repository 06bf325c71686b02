package com.valrabex.bt.product.wish;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;

/**
 * 将某个产品移动到心愿清单中的一个box.
 */
public class ProductMoveToWish extends ProductStateHolder {
    private boolean failureCopy;
    private Folder target;
    private Product product;

    /**
     * failureCopy false marks the event published before the request; true marks the copy carried by
     * the request.
     */
    public ProductMoveToWish(boolean failureCopy, Folder target, Product product) {
        this.failureCopy = failureCopy;
        this.target = target;
        this.product = product;
    }

    /**
     * The copy carried by the request is told to listeners only when the move failed.
     */
    public boolean isFailed() {
        return failureCopy;
    }

    public Folder getFolder() {
        return target;
    }

    public Product getProduct() {
        return product;
    }

    public String getPicUrl() {
        // A null product gives a null picture but an empty id.
        return product == null ? null : product.getPic();
    }

    public String getProductId() {
        return product == null ? "" : product.getId();
    }
}
