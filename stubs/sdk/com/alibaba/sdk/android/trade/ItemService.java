// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): item pages cannot be shown, so every purchase from them ends unpaid.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.Map;

public class ItemService {

    public void showPage(Activity activity, TradeProcessCallback callback, TaeWebViewUiSettings uiSettings,
                         String itemId) {
        TradeService.unpaid(callback, itemId);
    }

    public void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback,
                                            TaeWebViewUiSettings uiSettings, long itemId, int type,
                                            Map<String, String> exParams, TaokeParams taokeParams) {
        TradeService.unpaid(callback, String.valueOf(itemId));
    }
}
