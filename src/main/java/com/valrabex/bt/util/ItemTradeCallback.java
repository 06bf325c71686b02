/*
 * Receives trade outcomes from the ItemService item page opened by AliBaichuanUtil. Failures and
 * successes are logged as events while the activity is not finishing. On payment success the
 * result is reported with the stored ids, and 400 ms later ItemTradeCallbackRunnable shows the
 * success dialog.
 */
package com.valrabex.bt.util;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.valrabex.lib.stat.StatAgent;

/**
 * ItemTradeCallback
 * 商品详情交易回调
 */
final class ItemTradeCallback implements TradeProcessCallback {

    final Activity activity;
    final String itemId;
    final String productId;

    ItemTradeCallback(Activity cxt, String itemId, String productId) {
        this.activity = cxt;
        this.itemId = itemId;
        this.productId = productId;
    }

    @Override
    public void onFailure(int code, String msg) {
        // 交易失败
        if (!activity.isFinishing()) {
            StatAgent.onEvent(activity, "BAICHUAN_TRADE_PROCESS_CALLBACK_FAILURE", "code = " + code + ", msg = " + msg);
        }
    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        // The report below runs even when the activity is finishing; only the event and the dialog
        // depend on this check.
        if (!activity.isFinishing()) {
            StatAgent.onEvent(activity, "BAICHUAN_TRADE_PROCESS_CALLBACK_SUCCESS");
        }

        // 上报支付结果
        AliBaichuanUtil.reportPayResult(tradeResult, itemId, productId);

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new ItemTradeCallbackRunnable(this), 400);
    }

}
