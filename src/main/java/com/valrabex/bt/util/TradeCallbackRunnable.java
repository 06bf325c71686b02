/*
 * Shows the trade success dialog for a TradeCallback after its 400 ms delay.
 */
package com.valrabex.bt.util;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.theme.ThemeManager;

class TradeCallbackRunnable implements Runnable {

    final TradeCallback callback;

    TradeCallbackRunnable(TradeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The activity is checked again because it may have begun finishing during the delay.
        // Night mode selects the night image.
        if (!callback.activity.isFinishing()) {
            AliBaichuanUtil.showDialog(callback.activity, ThemeManager.getInstance().isNightMode() ? DrawableIds.img_trade_success_night : DrawableIds.img_trade_success);
        }
    }

}
