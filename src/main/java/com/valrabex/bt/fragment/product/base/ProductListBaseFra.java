/*
 * Base for product list fragments that keeps each row's like marker in step with a process-wide
 * wish manager. After the activity is created it binds the list view and registers itself as a
 * listener, and onDestroy unregisters it. Like-state updates go to the adapter, which getAdapter
 * gets by casting the frame's list adapter, so a subclass must install a ProductLikeAdapter. The
 * two move-to-wish callbacks do nothing here.
 */
package com.valrabex.bt.fragment.product.base;

import android.os.Bundle;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ExAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.product.like.ProductLikeAdapter;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;

public abstract class ProductListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements ProductListener {

    public ProductLikeAdapter<? extends Product> getAdapter() {
        return (ProductLikeAdapter<? extends Product>) super.getListAdapter();
    }

    @Override
    public BaseListAdapter<?> getListAdapter() {
        // Goes through getAdapter, so a subclass that overrides getAdapter also decides which
        // adapter the frame sees.
        return getAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        ProductWishManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProductWishManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState state) {
        // Updates are dropped once the fragment is finishing or when no state is given.
        if (isFinishing() || state == null) {
            return;
        }
        getAdapter().updateLike(state);
    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish wish) {

    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove productBatchMove) {

    }
}
