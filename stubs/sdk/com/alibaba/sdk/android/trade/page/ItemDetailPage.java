// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): the item page a purchase opens.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class ItemDetailPage {

    public final String itemId;
    public final Map<String, String> exParams;

    public ItemDetailPage(String itemId, Map<String, String> exParams) {
        this.itemId = itemId;
        this.exParams = exParams;
    }
}
