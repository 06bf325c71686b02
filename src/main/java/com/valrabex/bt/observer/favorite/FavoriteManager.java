package com.valrabex.bt.observer.favorite;

import com.valrabex.bt.bean.topic.TopicInfoProduct;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The older topic pages' view of ProductWishManager: collects a topic's product into the default
 * wish folder and tells the registered pages of like changes and moves.
 */
public class FavoriteManager implements ProductListener {

    private static FavoriteManager instance;

    private final List<FavoriteListener> listeners = new ArrayList<FavoriteListener>();

    public static synchronized FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
            ProductWishManager.getInstance().registerListener(instance);
        }
        return instance;
    }

    public synchronized void registerListener(FavoriteListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(FavoriteListener listener) {
        listeners.remove(listener);
    }

    /** Likes the product into the default folder (我的喜欢). */
    public void collect(TopicInfoProduct product) {
        ProductWishManager.getInstance().addWish(product, "");
    }

    private synchronized List<FavoriteListener> copyListeners() {
        return new ArrayList<FavoriteListener>(listeners);
    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState state) {
        for (FavoriteListener l : copyListeners()) {
            l.onCollect(new CollectEvent(state));
        }
    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish state) {
        for (FavoriteListener l : copyListeners()) {
            l.onMove(new MoveEvent(state));
        }
    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove state) {
    }
}
