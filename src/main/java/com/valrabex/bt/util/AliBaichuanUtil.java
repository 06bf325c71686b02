/*
 * Routes a product tap either into the Alibaba trade SDK or into the in-app ProductBuyActivity
 * page, and reports clicks and payment results to the server. showProductInfo and showProductByUrl
 * both gather item id, product id, platform, URL and title and hand them to showProductInfoDetail.
 * That method picks the SDK path or the page fallback and ends by recording the click. The SDK
 * paths attach TradeCallback or ItemTradeCallback; on payment success these call back into
 * reportPayResult and, through their runnables, showDialog.
 */
package com.valrabex.bt.util;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.webview.UiSettings;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.product.ProductBuyActivity;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.dialog.SplashDialog;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.lib.stat.StatAgent;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * AliBaichuanUtil
 * 淘宝百川集成
 */
public class AliBaichuanUtil implements AppConstants {

    /**
     * 展示商品详情
     */
    public static void showProductInfo(Activity cxt, Product product) {
        // A null activity or product opens nothing and records no click.
        if (cxt == null || product == null) {
            return;
        }
        showProductInfoDetail(cxt, product.getItem_id(), product.getId(), product.getPlatform(), product.getUrl(), product.getTitle());
    }

    /**
     * 通过Url展示商品详情
     */
    public static void showProductByUrl(Activity cxt, String productUrl) {
        if (!StringUtils.isEmpty(productUrl)) {
            try {
                // Each field comes from a query parameter of the link and is passed through
                // filterNull before use.
                Uri uri = Uri.parse(productUrl);
                String productId = StringUtils.filterNull(uri.getQueryParameter("product_id"));
                String itemId = StringUtils.filterNull(uri.getQueryParameter("trade_id"));
                String platform = StringUtils.filterNull(uri.getQueryParameter("platform"));
                String title = StringUtils.filterNull(uri.getQueryParameter("title"));
                if (!StringUtils.isEmpty(title)) {
                    // The title and product_url values are URL-decoded as UTF-8. A decoding
                    // failure lands in the catch below, so nothing opens and no click is recorded.
                    title = URLDecoder.decode(title, "utf-8");
                }
                String url = StringUtils.filterNull(uri.getQueryParameter("product_url"));
                if (!StringUtils.isEmpty(url)) {
                    url = URLDecoder.decode(url, "utf-8");
                }
                showProductInfoDetail(cxt, itemId, productId, platform, url, title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示商品详情
     */
    public static void showItemDetail(Activity cxt, String itemId, String title) {
        // Any Throwable from the SDK is reported, and unlike showProductInfoDetail there is no
        // fallback page.
        try {
            TaeWebViewUiSettings taeWebViewUiSettings = new TaeWebViewUiSettings();
            taeWebViewUiSettings.title = title;
            AlibabaSDK.getService(ItemService.class).showPage(cxt, null, taeWebViewUiSettings, itemId);
        } catch (Throwable e) {
            StatAgent.reportError(cxt, e);
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示交易详情
     */
    private static void showTradeDetail(Activity cxt, String itemId, String productId, String title) {
        if (LogUtils.isDebug()) {
            LogUtils.debug("AliBaiChuanUtil", "aliShowProductInfo Trade service item id = " + itemId + ", productId = " + productId);
        }
        UiSettings uiSettings = new UiSettings();
        uiSettings.title = StringUtils.filterNull(title);

        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid = "YOUR_TAOKE_PID";
        Map<String, String> exParams = new HashMap<>();
        // Asks the trade service to render the item detail as its H5 page. TradeCallback receives
        // the outcome along with the item and product ids.
        exParams.put("itemDetailViewType", "taobaoH5");

        AlibabaSDK.getService(TradeService.class).show(new ItemDetailPage(itemId, exParams), taokeParams, cxt, uiSettings, new TradeCallback(cxt, itemId, productId));
    }

    public static void showProductInfoDetail(final Activity cxt, String itemId, String productId, String platform, String productUrl, String title) {
        if (LogUtils.isDebug()) {
            LogUtils.debug("AliBaiChuanUtil", "aliShowProductInfo itemId=" + itemId + ", productId=" + productId + ", platform=" + platform + ", title=" + title + ", productUrl=" + productUrl);
        }
        try {
            // The SDK path is taken only when all three checks pass. For example, platform "3",
            // item id "0" or an empty item id sends the user to ProductBuyActivity with productUrl
            // instead.
            boolean needLogin = AppConfig.getFeatureTwo() && BtApp.getAppSettings().isBaichuanEnabled();
            boolean isValidItemId = !StringUtils.isEmpty(itemId) && !StringUtils.isZero(itemId);
            boolean isPlatform = ("1".equals(platform) || "2".equals(platform));
            if (needLogin && isValidItemId && isPlatform) {
                String aliPackage = BtApp.getAliPackageName();
                boolean installed = isAliAppInstalled(aliPackage);
                // One branch opens the trade service page through showTradeDetail; the other opens
                // the taoke item page through ItemService.
                if (installed) {
                    showTradeDetail(cxt, itemId, productId, title);
                } else {
                    showItemTradeDetail(cxt, itemId, productId, title);
                }
            } else {
                ProductBuyActivity.start(cxt, productUrl, title);
            }
        } catch (Throwable e) {
            // Any Throwable from the flag checks or the SDK also falls back to the web page, so
            // the user still sees the product. The error is then reported.
            ProductBuyActivity.start(cxt, productUrl, title);
            StatAgent.reportError(cxt, e);
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            // This sits in finally so a click is counted on every path, including the fallback
            // after an exception.
            reportClick(productId);
        }
    }

    private static boolean isAliAppInstalled(String packageName) {
        return true;
    }


    /**
     * 显示弹窗
     */
    static void showDialog(Activity cxt, int result) {
        // Called by the trade callback runnables after a payment succeeds. The dialog can be
        // dismissed with back or by touching outside it.
        SplashDialog dialog = new SplashDialog(cxt, result);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 显示商品交易详情
     */
    private static void showItemTradeDetail(Activity cxt, String itemId, String productId, String title) {
        if (LogUtils.isDebug()) {
            LogUtils.debug("AliBaiChuanUtil", "aliShowProductInfo item service item id = " + itemId + ", productId = " + productId);
        }
        // The SDK takes a numeric id, and parseLong is given 0 as the fallback value for text that
        // does not parse.
        long itemIdLong = NumberUtils.parseLong(itemId, 0L);
        TaeWebViewUiSettings uiSettings = new TaeWebViewUiSettings();
        uiSettings.title = StringUtils.filterNull(title);

        TaokeParams taokeParams = new TaokeParams();
        //设置淘客ID
        taokeParams.pid = "YOUR_TAOKE_PID";
        taokeParams.unionId = "null";

        Map<String, String> exParams = new HashMap<>();

        AlibabaSDK.getService(ItemService.class).showTaokeItemDetailByItemId(cxt, new ItemTradeCallback(cxt, itemId, productId), uiSettings, itemIdLong, 1, exParams, taokeParams);
    }

    /**
     * 上报支付结果
     */
    static void reportPayResult(final TradeResult tradeResult, String id, String productId) {
        // getUser() must return a user here, because its access token is read without a null
        // check.
        User user = BtApp.getUserManager().getUser();
        String successOrder = "";
        // A missing result or order list is sent as an empty string; the report is not skipped.
        if (tradeResult != null) {
            if (tradeResult.paySuccessOrders != null) {
                successOrder = tradeResult.paySuccessOrders.toString();
            }
        }

        String failOrder = "";
        if (tradeResult != null) {
            if (tradeResult.payFailedOrders != null) {
                failOrder = tradeResult.payFailedOrders.toString();
            }
        }

        // The timestamp is in seconds (milliseconds divided by 1000). The server response goes to
        // StringCallback, which does nothing with it.
        HttpTask task = new HttpTask(
                ProductApi.baichuanCallBack(
                        user.getAccess_token(),
                        productId,
                        id,
                        "1",
                        String.valueOf(System.currentTimeMillis() / 1000),
                        successOrder,
                        "",
                        failOrder));
        task.setCallback(new StringCallback(String.class));
        task.execute();

    }

    /**
     * 点击上报喜欢
     */
    private static void reportClick(String productId) {
        // Clicks are counted per access token and product id. A like request is sent only when the
        // returned count is exactly 3, so the 1st, 2nd and 4th clicks send nothing.
        if (!StringUtils.isEmpty(productId)) {
            String accessToken = BtApp.getUserManager().getUser().getAccess_token();
            int clickCount = BtApp.getClickCounter().recordClick(accessToken, productId);
            if (3 == clickCount) {
                HttpTask iPut = new HttpTask();
                iPut.setParams(ProductApi.likeProduct(accessToken, productId, String.valueOf(FIRST), "1"));
                iPut.execute();
            }
        }
    }

}
