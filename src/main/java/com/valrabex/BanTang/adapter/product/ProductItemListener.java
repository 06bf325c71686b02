package com.valrabex.BanTang.adapter.product;

import android.view.View;

import com.valrabex.bt.bean.product.Product;

/**
 * A tap on a product card of a goods list: the view tapped (the card or its like count) and its
 * product.
 */
public interface ProductItemListener {
    void onProductItemClick(View clickView, Product product);
}
