// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): affiliate parameters of a purchase.
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {

    public String pid;
    public String unionId;
}
