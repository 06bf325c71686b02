package com.valrabex.bt.observer.favorite;

import com.valrabex.bt.product.wish.ProductLikeState;

/** A product's like (collect) state as it now stands. */
public class CollectEvent {

    private final ProductLikeState state;

    public CollectEvent(ProductLikeState state) {
        this.state = state;
    }

    public boolean islike() {
        return state.islike();
    }

    public ProductLikeState getState() {
        return state;
    }
}
