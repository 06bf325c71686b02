/*
 * Receives trade outcomes from the TradeService page opened by AliBaichuanUtil.showTradeDetail,
 * and behaves the same as ItemTradeCallback. Events are logged while the activity is not
 * finishing. The payment result is always reported with the stored item and product ids, and 400
 * ms after success TradeCallbackRunnable shows the success dialog.
 */
package com.valrabex.bt.util;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.valrabex.lib.stat.StatAgent;

final class TradeCallback implements TradeProcessCallback {

    final Activity activity;
    final String itemId;
    final String productId;

    TradeCallback(Activity cxt, String itemId, String productId) {
        this.activity = cxt;
        this.itemId = itemId;
        this.productId = productId;
    }

    @Override
    public void onFailure(int code, String msg) {
        // 交易失败
        if (!activity.isFinishing()) {
            // A failure only logs an event; nothing is sent to the server.
            StatAgent.onEvent(activity, "BAICHUAN_TRADE_PROCESS_CALLBACK_FAILURE", "code = " + code + ", msg = " + msg);
        }
    }

    @Override
    public void onPaySuccess(final TradeResult tradeResult) {
        if (!activity.isFinishing()) {
            StatAgent.onEvent(activity, "BAICHUAN_TRADE_PROCESS_CALLBACK_SUCCESS");
        }

        // 上报支付结果
        AliBaichuanUtil.reportPayResult(tradeResult, itemId, productId);

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new TradeCallbackRunnable(this), 400);
    }

}
