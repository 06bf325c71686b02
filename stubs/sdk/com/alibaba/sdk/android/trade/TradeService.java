// Stand-in for the Alibaba (Taobao) trade and login SDK (not served): purchase is not available, so every purchase ends unpaid.
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.webview.UiSettings;

public class TradeService {

    /** Code of every failure this stand-in reports. */
    public static final int NOT_PAID = -1;

    /** Answers callback.onFailure on the main thread: nothing was paid. */
    public void show(ItemDetailPage page, TaokeParams taokeParams, Activity activity, UiSettings uiSettings,
                     TradeProcessCallback callback) {
        unpaid(callback, page == null ? null : page.itemId);
    }

    static void unpaid(final TradeProcessCallback callback, final String itemId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(NOT_PAID, "purchase not available, item " + itemId + " not paid");
                }
            }
        });
    }
}
