/*
 * Receives ProductWishManager events: like updates, single moves and batch moves.
 */
package com.valrabex.bt.product.wish;

public interface ProductListener {

	void onProductLikeStateUpdate(ProductLikeState state);

	void onProductMoveToWish(ProductMoveToWish state);

	void onProductBatchMoveToWish(ProductBatchMove state);
}
