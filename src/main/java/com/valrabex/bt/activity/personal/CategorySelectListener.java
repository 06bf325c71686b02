package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.bt.dialog.CategoryDialog;

/**
 * A category picked in the filter of the liked-products page: the list reloads with the products
 * of that category.
 */
class CategorySelectListener implements CategoryDialog.OnCategorySelectListener {

    final ProductLikesFragment fragment;

    CategorySelectListener(ProductLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategorySelect(ProductCategoryGroup category) {
        fragment.categoryDialog.dismiss();
        fragment.categoryId = category.getId();
        fragment.executeRequest();
    }
}
