package com.valrabex.bt.bean.comment;

import com.valrabex.bt.bean.product.Product;

/**
 * A comment on a post; besides the comment it may carry the product it recommends.
 */
public class PostComment extends Comment {

    private static final long serialVersionUID = 1L;

    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
