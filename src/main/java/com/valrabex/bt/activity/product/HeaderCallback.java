package com.valrabex.bt.activity.product;

/** The buy action of the older product page's header. */
class HeaderCallback implements BuyActionListener {

    final ProductInfoFra fragment;

    HeaderCallback(ProductInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBuyAction() {
        fragment.buyProduct();
    }
}
