// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): orders paid and not paid in a purchase.
package com.alibaba.sdk.android.trade.model;

import java.util.List;

public class TradeResult {

    public List<Long> paySuccessOrders;
    public List<Long> payFailedOrders;
}
