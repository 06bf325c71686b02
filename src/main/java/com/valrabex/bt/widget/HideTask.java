/*
 * Delayed job that hides its IncomeToast unless it is already hidden.
 */
package com.valrabex.bt.widget;

class HideTask implements Runnable {

    final IncomeToast owner;

    HideTask(IncomeToast view) {
        owner = view;
    }

    @Override
    public void run() {
        if (!owner.isHidden()) {
            owner.hide();
        }
    }
}
