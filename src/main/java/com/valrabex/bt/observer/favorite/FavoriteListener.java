package com.valrabex.bt.observer.favorite;

/**
 * A page told by FavoriteManager when a product is collected (liked), moved to a wish folder, or a
 * folder is edited.
 */
public interface FavoriteListener {

    void onEdit(EditEvent event);

    void onMove(MoveEvent event);

    void onCollect(CollectEvent event);
}
