package com.valrabex.bt.bean.search;

import com.valrabex.bt.bean.product.Product;

/**
 * A product row of the product search results; the fields are those of Product.
 */
public class SearchProduct extends Product {
}
