package com.valrabex.BanTang.activity.product;

import com.valrabex.bt.bean.product.Product;

/** A goods page hands a tapped product (and whether the tap was on its like count) to its container. */
interface ProductClickListener {
    void onProductClick(Product product, boolean clickLikeButton);
}
