package com.valrabex.bt.util;

import android.app.Activity;

/**
 * Opens a product's item page on its shop (the older pages' name for it).
 */
public class Navigator {

    public static void openItemDetail(Activity activity, String title, String itemId, String productId, String url,
            String platform) {
        AliBaichuanUtil.showProductInfoDetail(activity, itemId, productId, platform, url, title);
    }

    /** The buy button: the same shop page. */
    public static void openProductBuy(Activity activity, String title, String itemId, String productId, String url,
            String platform) {
        openItemDetail(activity, title, itemId, productId, url, platform);
    }
}
