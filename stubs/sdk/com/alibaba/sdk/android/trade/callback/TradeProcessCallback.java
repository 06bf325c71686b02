// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): result of a purchase.
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

public interface TradeProcessCallback {

    void onPaySuccess(TradeResult result);

    void onFailure(int code, String message);
}
