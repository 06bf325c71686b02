/*
 * Keeps the app's online configuration in a preferences store named onLineConfig and serves it
 * back with defaults. requestConfig runs an HttpTask for SystemApi.initApp whose
 * ConfigLoadCallback first calls saveConfig, which writes search urls, the order list, the mall
 * and invitation urls, sign-in pictures and feature flags through one editor and one commit, and
 * then loadJsContent, whose GoodsJsLoadCallback stores the goods-page script via saveGoodsJs. The
 * two task fields are shared with those callbacks, which set them back to null when a request
 * ends, and cancelTasks aborts running ones on releaseInstance. Getters fall back to built-in
 * search templates, empty strings, zero or fixed booleans when nothing is stored.
 */
package com.valrabex.bt.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.launcher.OnLineConfig;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.valrabex.bt.bean.launcher.WebSearch;
import com.valrabex.bt.user.SystemApi;

import java.util.ArrayList;
import java.util.List;

public class LauncherConfigManager {
    //////////// Search Key Name Start /////////////
    private final String keySearchTitleDefault = "searchTitleDefault";
    /**
     * Preference keys for the stored search urls; saveSearchUrls fills them from the online list,
     * and the getters below read them with a template fallback.
     */
    private final String keySearchUrlDefault = "searchUrlDefault";
    private final String keySearchUrlTaobao = "searchUrlTaobao";
    private final String keySearchUrlTmall = "searchUrlTmall";
    private final String keySearchUrlJingdong = "searchUrlJingdong";
    //////////// Search Key Name  End /////////////

    private final String keyGoodsPageContentJs = "goodsPageContentJs";
    /**
     * Preference keys for the remaining stored values; the sign-in keys are written together by
     * saveSignInConfig or saveSignInPics.
     */
    private final String keyPointStoreUrl = "pointStoreUrl";
    private final String keySignInTextPic = "sign_in_text_pic";
    private final String keySignInTextNonePic = "sign_in_text_none_pic";
    private final String keySignInBgPic = "sign_in_bg_pic";
    private final String keySignInShareText = "sign_in_share_text";
    /**
     * Counts consecutive config saves that carried the same sign-in text picture; isSignInTipDue
     * needs this count to reach 2.
     */
    private final String keySignInPicUpdateCount = "sign_in_pic_update_count";
    private final String keySignInAlreadyShowLaunchTip = "sign_in_already_show_launch_tip";
    private final String keyBaichuanEnable = "baichuan_enable";
    private final String keyBaichuanType = "baichuan_type";
    private final String keyHttpDnsOpen = "http_dns_open";
    private final String keyBackupDomain = "backup_domain";
    private final String keyConnResetErrorCount = "conn_reset_error_count";
    private final String keyOrderListUrl = "orderListUrl";
    /**
     * The getters replace every occurrence of this token with the search key; a stored url without
     * it comes back unchanged.
     */
    private final String searchKeyPlaceholder = "[search_key]";
    /**
     * These fallback urls are used when the store has no online value for the key; the default
     * search also falls back to this first one.
     */
    private final String taobaoSearchTemplate = "https://s.m.taobao.com/h5?q=" + searchKeyPlaceholder;
    private final String tmallSearchTemplate = "https://s.m.tmall.com/m/search.htm?q=" + searchKeyPlaceholder;
    private final String jingdongSearchTemplate = "http://m.jd.com/ware/search.action?keyword=" + searchKeyPlaceholder;
    private final String keyInvitationUrl = "invitation_url";
    private final String keyAbTestUserType = "ab_test_user_type";
    private final String keyAbTestUserHasGroup = "ab_test_user_has_group";

    /**
     * The single instance; getInstance creates it, and releaseInstance aborts its tasks and drops
     * it.
     */
    private static LauncherConfigManager instance;
    /**
     * The running config request, package-private so ConfigLoadCallback can set it to null when
     * the request ends; requestConfig replaces it without aborting a previous task.
     */
    HttpTask configTask;
    /**
     * The running script download, set by loadJsContent and set to null by GoodsJsLoadCallback or
     * cancelTasks.
     */
    HttpTask jsTask;
    private com.rentalor.prefs.PrefsStore configStore;//在线配置保存

    private LauncherConfigManager(final Context ctx) {
        configStore = new com.rentalor.prefs.PrefsStore(ctx, "onLineConfig");
    }

    /**
     * ctx is used only when the instance is first built; later calls return the existing instance
     * whatever context they pass.
     */
    public static LauncherConfigManager getInstance(final Context ctx) {
        if (instance == null) {
            instance = new LauncherConfigManager(ctx);
        }
        return instance;
    }

    /**
     * Aborts any running request before dropping the instance, so a later getInstance builds a new
     * PrefsStore on the same name.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    /**
     * Writes both AB-test ints through one editor and one commit, so the pair is updated together;
     * the value 1 reads as true in isAbTestUserType and isAbTestHasGroup.
     */
    public void setAbTestUserType(final int initUserType, final int user_has_group) {
        SharedPreferences.Editor editor = configStore.edit();
        setAbTestUser(editor, initUserType, user_has_group);
        editor.commit();
    }

    public void setBackupDomain(final String bd) {
        configStore.putString(keyBackupDomain, bd);
    }

    /**
     * Stores the three sign-in pictures, with null stored as empty, without touching the update
     * count or the shown-tip flag that saveSignInConfig maintains.
     */
    public void saveSignInPics(final String signin_bg_4, final String signin_bg_5, final String signin_bg_3) {
        SharedPreferences.Editor editor = configStore.edit();
        editor.putString(keySignInTextPic, StringUtils.nullToEmpty(signin_bg_4));
        editor.putString(keySignInTextNonePic, StringUtils.nullToEmpty(signin_bg_5));
        editor.putString(keySignInBgPic, StringUtils.nullToEmpty(signin_bg_3));
        editor.commit();
    }

    public void setSignInAlreadyShownTip(final boolean alreadyShown) {
        configStore.putBoolean(keySignInAlreadyShowLaunchTip, alreadyShown);
    }

    /**
     * Reads the stored url, or the template when none is stored, and replaces the placeholder with
     * key, treating a null key as empty; for example, a url ending in q=[search_key] with key lamp
     * yields one ending in q=lamp.
     */
    public String getTaobaoSearchUrl(final String key) {
        return StringUtils.nullToEmpty(configStore.getString(keySearchUrlTaobao, taobaoSearchTemplate)
                .replace(searchKeyPlaceholder, StringUtils.nullToEmpty(key)));
    }

    /**
     * isConfigRequesting is false for a finished task that has not been set to null yet, so such a
     * task does not block a new request.
     */
    public void requestConfigIfNeeded() {
        if (!this.isConfigRequesting()) {
            requestConfig();
        }
    }

    /**
     * Starts the online config request unless one is running.
     */
    public void update() {
        requestConfigIfNeeded();
    }

    /**
     * Test mode: the device's user is an AB-test user, who must log in before the home page.
     */
    public boolean isTestModeOn() {
        return isAbTestUserType();
    }

    /**
     * In test mode, a user who already has a group goes straight to the home page.
     */
    public boolean isDebugModeOn() {
        return isAbTestHasGroup();
    }

    public boolean isHttpDnsOn() {
        return isHttpDnsOpen();
    }

    public List<WebOrder> getWebOrders() {
        return getOrderList();
    }

    /**
     * The page that reward notices without a link of their own open: the point store.
     */
    public String getNoticeUrl() {
        return getPointStoreUrl();
    }

    /**
     * Stored as 1 or 0 because isAbTestHasGroup compares the int with 1; commit writes the value
     * at once.
     */
    public void setAbTestHasGroup(final boolean hasGroup) {
        configStore.edit().putInt(keyAbTestUserHasGroup, hasGroup ? 1 : 0).commit();
    }

    public String getBackupDomain() {
        return configStore.readString(keyBackupDomain);
    }

    /**
     * Uses the same lookup and placeholder replacement as getTaobaoSearchUrl, with its own key and
     * template.
     */
    public String getTmallSearchUrl(final String key) {
        return StringUtils.nullToEmpty(configStore.getString(keySearchUrlTmall, tmallSearchTemplate)
                .replace(searchKeyPlaceholder, StringUtils.nullToEmpty(key)));
    }

    public String getJingdongSearchUrl(final String key) {
        return StringUtils.nullToEmpty(configStore.getString(keySearchUrlJingdong, jingdongSearchTemplate)
                .replace(searchKeyPlaceholder, StringUtils.nullToEmpty(key)));
    }

    /**
     * Reads the count, adds one and writes it back; the first call on an empty store moves the
     * count from 0 to 1.
     */
    public void incrementConnResetErrorCount() {
        configStore.putInt(keyConnResetErrorCount, getConnResetErrorCount() + 1);
    }

    /**
     * Like the other private setters that take an editor, this only stages the value; nothing is
     * saved until the caller commits.
     */
    private void setBaichuanType(SharedPreferences.Editor edit, final int type) {
        edit.putInt(keyBaichuanType, type);
    }

    /**
     * Shared by saveConfig and setAbTestUserType; it stages both ints in the caller's editor.
     */
    private void setAbTestUser(SharedPreferences.Editor edit, final int initUserType, final int user_has_group) {
        edit.putInt(keyAbTestUserType, initUserType);
        edit.putInt(keyAbTestUserHasGroup, user_has_group);
    }

    public int getConnResetErrorCount() {
        return configStore.getInt(keyConnResetErrorCount, 0);
    }

    /**
     * saveSearchUrls writes keySearchUrlDefault only for an entry flagged as default; until then
     * the same template as getTaobaoSearchUrl is used.
     */
    public String getDefaultSearchUrl(final String key) {
        return StringUtils.nullToEmpty(configStore.getString(keySearchUrlDefault, taobaoSearchTemplate)
                .replace(searchKeyPlaceholder, StringUtils.nullToEmpty(key)));
    }

    /**
     * Returns the object that readObject rebuilds from the string saveOrderList stored, cast to a
     * list of WebOrder.
     */
    public List<WebOrder> getOrderList() {
        return (List<WebOrder>) configStore.readObject(keyOrderListUrl);
    }

    /**
     * 保存签到图片
     */
    private void saveSignInConfig(final SharedPreferences.Editor edit, final OnLineConfig onLineConfig) {
        // The comparison reads the committed store, because this editor is not committed until
        // saveConfig ends, so it sees the previous picture. With the same picture the count goes
        // up by one; with a new picture the count restarts at 1 and the shown-tip flag is cleared.
        // For example, pictures A, A, A give counts 1, 2, 3, and a following B gives 1 again. A
        // null new picture never equals the stored string, so it always restarts the count.
        if (getSignInTextPic().equals(onLineConfig.getSignin_bg_4())) {
            edit.putInt(keySignInPicUpdateCount, getSignInPicUpdateCount() + 1);
        } else {
            edit.putInt(keySignInPicUpdateCount, 1);
            edit.putBoolean(keySignInAlreadyShowLaunchTip, false);
        }
        edit.putString(keySignInTextPic, StringUtils.nullToEmpty(onLineConfig.getSignin_bg_4()));
        edit.putString(keySignInTextNonePic, StringUtils.nullToEmpty(onLineConfig.getSignin_bg_5()));
        edit.putString(keySignInBgPic, StringUtils.nullToEmpty(onLineConfig.getSignin_bg_3()));
        edit.putString(keySignInShareText, StringUtils.nullToEmpty(onLineConfig.getSignin_share_message()));
    }

    public String getDefaultSearchTitle() {
        return configStore.getString(keySearchTitleDefault, "");
    }

    /**
     * Falls back to the built-in script when the stored one is empty after clean, which includes
     * the time before any download has succeeded.
     */
    public String getGoodsPageJs() {
        String goodsJs = StringUtils.clean(configStore.getString(keyGoodsPageContentJs, ""));
        return StringUtils.isEmpty((CharSequence) goodsJs) ? getDefaultGoodsJs() : goodsJs;
    }

    /**
     * Written by saveConfig from the config's credit mall url; getNoticeUrl and getGiftMallUrl
     * return the same value.
     */
    public String getPointStoreUrl() {
        return configStore.getString(keyPointStoreUrl, "");
    }

    /**
     * The gift exchange page of the me tab: the same credit mall as the point store.
     */
    public String getGiftMallUrl() {
        return getPointStoreUrl();
    }

    public String getInvitationUrl() {
        return configStore.getString(keyInvitationUrl, "");
    }

    public String getSignInTextPic() {
        return configStore.getString(keySignInTextPic, "");
    }

    public String getSignInTextNonePic() {
        return configStore.getString(keySignInTextNonePic, "");
    }

    public String getSignInBgPic() {
        return configStore.getString(keySignInBgPic, "");
    }

    public String getSignInShareText() {
        return configStore.getString(keySignInShareText, "");
    }

    public int getSignInPicUpdateCount() {
        return configStore.getInt(keySignInPicUpdateCount, 0);
    }

    /**
     * Reads true until a config has been saved, unlike the http dns flag, whose default is false.
     */
    public boolean isBaichuanEnable() {
        return configStore.getBoolean(keyBaichuanEnable, true);
    }

    /**
     * Only the stored int 1 counts as true; 0, which is the default, and any other value read as
     * false.
     */
    public boolean isAbTestUserType() {
        return configStore.getInt(keyAbTestUserType, 0) == 1;
    }

    public boolean isAbTestHasGroup() {
        return configStore.getInt(keyAbTestUserHasGroup, 0) == 1;
    }

    /**
     * The tip is due once the same sign-in picture has arrived in at least two saved configs and
     * the tip has not been marked shown. For example, count 2 with the flag false gives true, and
     * setSignInAlreadyShownTip(true) keeps it false until a new picture clears the flag.
     */
    public boolean isSignInTipDue() {
        return (!configStore.getBoolean(keySignInAlreadyShowLaunchTip, false))
                && (configStore.getInt(keySignInPicUpdateCount, 0) >= 2);
    }

    public boolean isHttpDnsOpen() {
        return configStore.getBoolean(keyHttpDnsOpen, false);
    }

    private void setPointStoreUrl(SharedPreferences.Editor edit, final String pointStoreUrl) {
        edit.putString(keyPointStoreUrl, pointStoreUrl);
    }

    /**
     * Only aborts and drops the tasks; stored values stay in the preferences.
     */
    private void release() {
        cancelTasks();
    }

    /**
     * When serialize returns null the key is left alone, so the previously stored list survives.
     */
    private void saveOrderList(SharedPreferences.Editor edit, final ArrayList<WebOrder> webOrders) {
        String webOrdersString = configStore.serialize(webOrders);
        if (webOrdersString != null) {
            edit.putString(keyOrderListUrl, webOrdersString);
        }
    }

    /**
     * A null or empty list leaves every stored search key as it was. Each entry sets at most one
     * store key and may also set the default url and title. A later entry for the same key
     * overwrites an earlier one, and an entry that matches no store and is not the default is
     * ignored.
     */
    private void saveSearchUrls(SharedPreferences.Editor edit, final List<WebSearch> webSearches) {
        if (CollectionUtils.isEmpty(webSearches)) {
            return;
        }
        for (int i = 0; i < webSearches.size(); i++) {
            final WebSearch webSearch = webSearches.get(i);
            if (webSearch.isTaobao()) {
                edit.putString(keySearchUrlTaobao, webSearch.getUrl());
            } else if (webSearch.isTmall()) {
                edit.putString(keySearchUrlTmall, webSearch.getUrl());
            } else if (webSearch.isJingdong()) {
                edit.putString(keySearchUrlJingdong, webSearch.getUrl());
            }
            if (webSearch.isDefault()) {
                edit.putString(keySearchUrlDefault, webSearch.getUrl());
                edit.putString(keySearchTitleDefault, webSearch.getTitle());
            }
        }
    }

    /**
     * The class token lets the JSON listener build an OnLineConfig, which ConfigLoadCallback casts
     * and passes back to saveConfig.
     */
    private void requestConfig() {
        configTask = new HttpTask();
        configTask.setRequest(SystemApi.initApp());
        configTask.setListener(new ConfigLoadCallback(this, OnLineConfig.class));
        configTask.execute();
    }

    /**
     * A null task, or one whose isRunning is false, counts as not requesting.
     */
    private boolean isConfigRequesting() {
        return configTask != null && configTask.isRunning();
    }

    private void setBaichuanEnable(SharedPreferences.Editor edit, final boolean enable) {
        edit.putBoolean(keyBaichuanEnable, enable);
    }

    /**
     * All values are staged on one editor and committed once at the end, so the new values are
     * applied together. saveSignInConfig has to run before that commit, because it compares
     * against the previous picture that is still stored.
     */
    void saveConfig(final OnLineConfig onLineConfig) {
        SharedPreferences.Editor editor = configStore.edit();
        saveSearchUrls(editor, onLineConfig.getWeb_search());
        saveOrderList(editor, (ArrayList<WebOrder>) onLineConfig.getWeb_order());
        setPointStoreUrl(editor, onLineConfig.getCredit_mall_url());
        setInvitationUrl(editor, onLineConfig.getInvitation_url());
        saveSignInConfig(editor, onLineConfig);
        setBaichuanEnable(editor, onLineConfig.is_baichuan());
        setBaichuanType(editor, onLineConfig.getBaichuan_type());
        setHttpDnsOpen(editor, onLineConfig.isOpenHttpDns());
        // getIs_circle fills the has-group flag that isAbTestHasGroup reads.
        setAbTestUser(editor, onLineConfig.getInit_user_type(), onLineConfig.getIs_circle());
        editor.commit();
    }

    private void setInvitationUrl(SharedPreferences.Editor edit, String invitationUrl) {
        edit.putString(keyInvitationUrl, invitationUrl);
    }

    private void setHttpDnsOpen(SharedPreferences.Editor edit, boolean httpDnsOnline) {
        edit.putBoolean(keyHttpDnsOpen, httpDnsOnline);
    }

    /**
     * Called by ConfigLoadCallback after saveConfig with the config's script url; each call builds
     * a new task and replaces jsTask without aborting the previous one.
     */
    final void loadJsContent(final String jsUrl) {
        jsTask = new HttpTask();
        jsTask.setRequest(HttpRequest.create(jsUrl, ""));
        jsTask.setListener(new GoodsJsLoadCallback(this));
        jsTask.execute();
    }

    /**
     * Writes through PrefsStore.putString rather than an editor; null is stored as empty, which
     * getGoodsPageJs treats as absent.
     */
    final void saveGoodsJs(final String js) {
        configStore.putString(keyGoodsPageContentJs, StringUtils.nullToEmpty(js));
    }

    /**
     * Aborts only tasks that are still running, then sets both fields to null in every case, so
     * isConfigRequesting reads false afterwards.
     */
    private void cancelTasks() {
        if (this.configTask != null && this.configTask.isRunning()) {
            this.configTask.abort();
        }
        if (this.jsTask != null && this.jsTask.isRunning()) {
            this.jsTask.abort();
        }
        this.configTask = null;
        this.jsTask = null;
    }

    /**
     * Built-in script that reads price, picture and normalized url from item pages,
     * used when no script has been downloaded yet.
     */
    private String getDefaultGoodsJs() {
        // The script defines btGetPageContent(device), which returns null without a device and
        // matches the page url against three item-page patterns. While the elements it needs are
        // missing, it calls itself again after 100 ms. From the 31st call on a matching page, it
        // stops reading the page and reports an empty price and picture. The result is a JSON
        // string with status 1 plus price, picture and url data, or status 0 for other pages; for
        // ios it is returned, and for android it is passed to androidHandler.callbackResult.
        return "var btCount = 0;\n" +
                "\n" +
                "function btGetPageContent(device){\n" +
                "\tif(!device) return null;\n" +
                "\tvar res = {status: 0};\n" +
                "\tvar url = window.location.href;\n" +
                "\tvar uRes = btCheckUrl(url);\n" +
                "\tif(uRes > 0){\n" +
                "\t\tvar data = {};\n" +
                "\t\tbtCount ++;\n" +
                "\t\tif(btCount <= 30){\n" +
                "\t\t\tswitch(uRes){\n" +
                "\t\t\t\tcase 1:\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar itemPriceLine = document.getElementById('item-price-line');\n" +
                "\t\t\t\t\tif(!itemPriceLine){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar orange = itemPriceLine.getElementsByClassName('orange');\n" +
                "\t\t\t\t\tif(!orange || orange.length <= 0){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar orangeInner = orange[0].innerHTML;\n" +
                "\t\t\t\t\torangeInner = orangeInner.replace(/<span class=\"lp\">/g,'');\n" +
                "\t\t\t\t\torangeInner = orangeInner.replace(/<\\/span>/g,'');\n" +
                "\t\t\t\t\tdata.price = orangeInner;\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar dtSlider = document.getElementsByClassName('dt-slider');\n" +
                "\t\t\t\t\tif(!dtSlider || dtSlider.length <= 0){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  dtSlider[0].getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tconsole.log(imgs);\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t\tcase 2:\n" +
                "\t\t\t\t\n" +
                "\t\t\t\t\tvar sPrice = document.getElementById('s-price');\n" +
                "\t\t\t\t\tif(!sPrice){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar priceOrigin = sPrice.getElementsByClassName('price-origin');\n" +
                "\t\t\t\t\tif(priceOrigin && priceOrigin.length > 0){\n" +
                "\t\t\t\t\t\tdata.price = priceOrigin[0].innerHTML;\n" +
                "\t\t\t\t\t}\n" +
                "\n" +
                "\t\t\t\t\tvar muiPriceInteger = sPrice.getElementsByClassName('mui-price-integer');\n" +
                "\t\t\t\t\tif(muiPriceInteger && muiPriceInteger.length>0){\n" +
                "\t\t\t\t\t\tdata.price = muiPriceInteger[0].innerHTML;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar scroller = document.getElementsByClassName('scroller');\n" +
                "\t\t\t\t\tif(!scroller || scroller.length <= 0){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  scroller[0].getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t\tcase 3: \n" +
                "\t\t\t\t\n" +
                "\t\t\t\t\tvar price = document.getElementById('price');\n" +
                "\t\t\t\t\tvar prodPrice = document.getElementsByClassName('prod-price')[0];\n" +
                "\t\t\t\t\tprice = price || prodPrice;\n" +
                "\t\t\t\t\tif(!price){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tdata.price = price.innerHTML.replace(/[^((0-9)|\\.)]/g,'');\n" +
                "\t\t\t\n" +
                "\t\t\t\t\tvar imgSlider = document.getElementById('imgSlider');\n" +
                "\t\t\t\t\tvar slide = document.getElementById('slide');\n" +
                "\t\t\t\t\tvar imgSL = imgSlider || slide;\n" +
                "\t\t\t\t\tif(!imgSL){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  imgSL.getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t}\n" +
                "\t\t}else{\n" +
                "\t\t\tdata.price = '';\n" +
                "\t\t\tdata.pic = '';\n" +
                "\t\t}\n" +
                "\t\tdata.price = data.price.split('-')[0];\n" +
                "\t\tdata.price = data.price.replace(/[^{0-9|\\.}]/g,'');\n" +
                "\t\tif(data.pic && data.pic.indexOf('.jpg')>0){\n" +
                "\t\t\tdata.pic = data.pic.substring(0,data.pic.indexOf('.jpg')+4);\n" +
                "\t\t}\n" +
                "\t\tdata.url = btTransUrl(url);\n" +
                "\t\tres.status = 1;\n" +
                "\t\tres.data = data;\n" +
                "\t}\n" +
                "\tres = JSON.stringify(res);\n" +
                "\tif(device == 'ios'){\n" +
                "\t\treturn res;\n" +
                "\t}else if(device == 'android'){\n" +
                "\t\tandroidHandler.callbackResult(res);\n" +
                "\t}\n" +
                "}\n" +
                "\n" +
                "var BTtaobaoUrlReg = 'h5.m.taobao.com/awp/core/detail.htm';\n" +
                "\n" +
                "var BTtmallUrlReg = 'detail.m.tmall.com/item.htm';\n" +
                "\n" +
                "var BTjdUrlReg = 'item.m.jd.com/product/';\n" +
                "\n" +
                "var BTjdUrlReg2 = 'item.m.jd.com/ware/view.action';\n" +
                "\n" +
                "function btCheckUrl(url){\n" +
                "\n" +
                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +
                "\t\treturn 1;\n" +
                "\t}\n" +
                "\n" +
                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +
                "\t\treturn 2;\n" +
                "\t}\n" +
                "\n" +
                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +
                "\t\treturn 3;\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg2) >= 0 ){\n" +
                "\t\treturn 3;\n" +
                "\t}\n" +
                "\treturn -1;\n" +
                "}\n" +
                "\n" +
                "function btTransUrl(url){\n" +
                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/[&|?|\\/]{1}id=[^&]+/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].split('=')[1];\n" +
                "\t\t\treturn 'http://h5.m.taobao.com/awp/core/detail.htm?id='+itemId;\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/[&|?|\\/]{1}id=[^&]+/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].split('=')[1];\n" +
                "\t\t\treturn 'http://detail.m.tmall.com/item.htm?id='+itemId;\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/product\\/.+\\.html/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].replace('product/','');\n" +
                "\t\t\titemId = itemId.replace('.html','');\n" +
                "\t\t\treturn 'http://item.m.jd.com/product/'+itemId+'.html';\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg2) >= 0){\n" +
                "\t\tvar queries = getQueryString(url);\n" +
                "\t\treturn 'http://item.m.jd.com/ware/view.action?wareId='+queries['wareId'];\n" +
                "\t}\n" +
                "\treturn url;\n" +
                "}\n" +
                "\n" +
                "function getQueryString(url){\n" +
                "    var queryString = url.split('?')[1];\n" +
                "    if(!queryString) return;\n" +
                "    queryString = queryString.split('&');\n" +
                "    var queries = {};\n" +
                "    for(var i= 0,len=queryString.length;i<len;i++){\n" +
                "        var tmp = queryString[i].split('=');\n" +
                "        queries[''+tmp[0]] = tmp[1];\n" +
                "    }\n" +
                "    return queries;\n" +
                "}\n";
    }
}
