/*
 * Shows the trade success dialog for an ItemTradeCallback once its delay ends.
 */
package com.valrabex.bt.util;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.theme.ThemeManager;

class ItemTradeCallbackRunnable implements Runnable {

    final ItemTradeCallback callback;

    ItemTradeCallbackRunnable(ItemTradeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The activity is checked again because it may have begun finishing during the 400 ms
        // delay. The night mode flag picks which image is shown.
        if (!callback.activity.isFinishing()) {
            AliBaichuanUtil.showDialog(callback.activity, ThemeManager.getInstance().isNightMode() ? DrawableIds.img_trade_success_night : DrawableIds.img_trade_success);
        }
    }

}
