package com.valrabex.bt.observer.favorite;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.product.wish.ProductMoveToWish;

/** A product was moved to a wish folder, or the move failed. */
public class MoveEvent {

    private final ProductMoveToWish move;

    public MoveEvent(ProductMoveToWish move) {
        this.move = move;
    }

    public Folder getFolder() {
        return move.getFolder();
    }

    public boolean isFailed() {
        return move.isFailed();
    }
}
