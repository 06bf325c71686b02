/*
 * Buy action listener that forwards each onBuyAction to the fragment's openSubjectBuy.
 */
package com.valrabex.bt.activity.product;

class ProductDetailListener implements BuyActionListener {

    final ProductDetailActFra fragment;

    ProductDetailListener(ProductDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBuyAction() {
        fragment.openSubjectBuy();
    }
}
