package com.valrabex.bt.util;

import com.valrabex.bt.bean.product.ProductCategoryGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the product categories last loaded from the server for the running app.
 */
public class CategoryStore {

    private static final List<ProductCategoryGroup> categories = new ArrayList<ProductCategoryGroup>();

    public static synchronized void save(List<ProductCategoryGroup> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
    }
}
