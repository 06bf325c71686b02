package com.valrabex.bt.product.newspic;

/**
 * The product rank page's name for com.valrabex.bt.observer.topic.ChangeDispatcher.
 */
public final class ChangeDispatcher {

    private ChangeDispatcher() {
    }

    public static com.valrabex.bt.observer.topic.ChangeDispatcher getInstance() {
        return com.valrabex.bt.observer.topic.ChangeDispatcher.getInstance();
    }
}
