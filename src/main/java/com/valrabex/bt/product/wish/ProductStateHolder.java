/*
 * Shared payload type of ProductWishManager, which the move events extend.
 */
package com.valrabex.bt.product.wish;

public class ProductStateHolder {
	private ProductLikeState state;

	public ProductLikeState getState() {
		return state;
	}

	public void setState(ProductLikeState state) {
		this.state = state;
	}
}
