package com.valrabex.BanTang.activity.product;

import com.valrabex.bt.bean.product.Product;

import java.util.List;

/** The list and page number a destroyed goods page leaves with its container. */
class CachedResult {
    List<Product> products;
    int page;
}
