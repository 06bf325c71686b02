package com.valrabex.bt.activity.product;

/**
 * The buy button of the product detail header.
 */
interface BuyActionListener {

    void onBuyAction();
}
