package com.valrabex.bt.adapter.product;

import com.valrabex.bt.bean.product.Product;

/**
 * The double-column product list of ProductListDcBaseFra: products two to a row, as ProductGridAdapter.
 */
public class ProductDcAdapter<T extends Product> extends ProductGridAdapter<T> {

    public ProductDcAdapter(int itemSpace) {
        super(itemSpace);
    }
}
