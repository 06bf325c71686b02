/*
 * Keeps app-wide settings and flags in a shared-preferences file named setting, reached through
 * one lazily created instance. Many getters pass an explicit default for keys never written, and
 * some setters return the helper's write result. The signed-in user is also held in memory once
 * read or set, so getUser does not deserialize on each call. release drops the instance and its
 * helper; the next getInstance builds a fresh one from the context it is given.
 */
package com.valrabex.bt.storage;

import android.content.Context;

import com.rentalor.prefs.SharedPrefsHelper;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;

import java.util.ArrayList;
import java.util.Calendar;

public class AppSettings {

/**
 * Key names used in the setting file; renaming one leaves values saved under the old name unread.
 */
private final String pushStatusKey = "push_status";

private final String versionNameKey = "version_name_mipush";
private final String firstLauncherKey = "first_launcher_v3";
private final String firstOpenTimeKey = "first_open_time";
private final String userKey = "user";
private final String versionCodeKey = "version_code";
private final String versionUpdateTimeKey = "version_update_time";
private final String searchHistoryKey = "search_history";
private final String appOpenCountKey = "app_open_count";
private final String nightThemeKey = "night_theme";
private final String homeTabNewIconIdsKey = "home_tab_new_icon_ids";
private final String mobileNetworkTipMillisKey = "mobile_network_tip_millis";
private final String openPushTipDialogKey = "already_show_open_push_tip_dialog";
private final String topicDetailDragTipKey = "topic_detail_drag_tip";
private final String productFirstLikeKey = "product_first_like";
private final String lastLoginKey = "last_login";
private final String closePersonalTimeKey = "close_personal_time";
private final String deviceInfoSendedKey = "deviceInfoSended";
private final String shareWeiboKey = "is_share_weibo";
private final String signInTipKey = "sign_in_tip";
private final String needClearUserKey = "need_clear_user";
/**
 * These three are public, so other code can use the same names; their getters pass no default.
 */
public final String articlePublishAddProductKey = "article_publish_edit_add_product";
public final String articlePublishRateKey = "article_publish_edit_rate";
public final String articlePublishRelProductKey = "article_publish_rel_produc";

/**
 * Single shared instance, created by getInstance and dropped by release.
 */
private static AppSettings instance;

/**
 * Helper over the setting preferences file; reset sets it to null.
 */
private SharedPrefsHelper preferences;

/**
 * Memory copy of the stored user, filled by getUser or setUser and emptied by clearUser and reset.
 */
private User user;

private AppSettings( Context context ) {
    preferences = new SharedPrefsHelper(context, "setting");
}

/**
 * Only release calls this, just before the static instance is forgotten.
 */
private void reset() {
    user = null;
    preferences = null;
}

/**
 * The context is used only on the first call; later calls return the existing instance whatever
 * context they pass.
 */
public static AppSettings getInstance( Context context ) {
    if (instance == null) {
        instance = new AppSettings(context);
    }

    return instance;
}

public static void release() {
    if (instance != null) {
        instance.reset();
        instance = null;
    }
}

/**
 * Whether product buy links may open the Baichuan trade pages: the online config's switch.
 */
public boolean isBaichuanEnabled() {
    return com.valrabex.bt.BtApp.getLauncherConfig().isBaichuanEnable();
}

public boolean isSignInTipShown() {
    return preferences.getBoolean(signInTipKey, false);
}

public void setVersionName( String versionName ) {
    preferences.putString(versionNameKey, StringUtils.filterNull(versionName));
}

/**
 * A list that CollectionUtils counts as empty removes the key instead of storing an empty list.
 */
public void setSearchHistory( ArrayList<String> searchHistory ) {
    if (CollectionUtils.isEmpty(searchHistory)) {
        preferences.remove(searchHistoryKey);
    } else {
        preferences.putSerializable(searchHistoryKey, searchHistory);
    }
}

public boolean setVersionCode( int versionCode ) {
    return preferences.putInt(versionCodeKey, versionCode);
}

public boolean setVersionUpdateTime( long versionUpdateTime ) {
    return preferences.putLong(versionUpdateTimeKey, versionUpdateTime);
}

/**
 * The memory copy is replaced before the write, so getUser returns this object even when the write
 * reports false.
 */
public boolean setUser( User user ) {
    this.user = user;
    return preferences.putSerializable(userKey, user);
}

/**
 * Each user id gets its own key: id 42, for example, uses close_personal_time_42.
 * getClosePersonalTime reads it back with 0 as the default.
 */
public boolean setClosePersonalTime( String fromUserId, long closeTime ) {
    return preferences.putLong(closePersonalTimeKey + "_" + fromUserId, closeTime);
}

public boolean setPushStatus( boolean pushStatus ) {
    return preferences.putBoolean(pushStatusKey, pushStatus);
}

public int getVersionCode() {
    return preferences.getInt(versionCodeKey);
}

public long getClosePersonalTime( String fromUserId ) {
    return preferences.getLong(closePersonalTimeKey + "_" + fromUserId, 0L);
}

public void setLastLogin( int login ) {
    preferences.putInt(lastLoginKey, login);
}

public void setFirstOpenTime( long time ) {
    preferences.putLong(firstOpenTimeKey, time);
}

public boolean setNightTheme( boolean nightTheme ) {
    return preferences.putBoolean(nightThemeKey, nightTheme);
}

public long getVersionUpdateTime() {
    return preferences.getLong(versionUpdateTimeKey, 0L);
}

/**
 * Appends the id and a comma without checking for duplicates. Starting from an empty value, adding
 * 12 and then 7 stores 12,7, with a trailing comma. An empty id is skipped.
 */
public void addHomeTabNewIconId( String id ) {
    if (!StringUtils.isEmpty((CharSequence) id)) {
        StringBuilder sb = new StringBuilder(getHomeTabNewIconIds());
        sb.append(id).append(',');
        preferences.putString(homeTabNewIconIdsKey, sb.toString());
    }
}

public void setDeviceInfoSended( boolean sended ) {
    preferences.putBoolean(deviceInfoSendedKey, sended);
}

/**
 * Defaults to true, so push counts as on until false is stored.
 */
public boolean isPushStatus() {
    return preferences.getBoolean(pushStatusKey, true);
}

public boolean setArticlePublishEditAddProduct( boolean addProduct ) {
    return preferences.putBoolean(articlePublishAddProductKey, addProduct);
}

public boolean isNightTheme() {
    return preferences.getBoolean(nightThemeKey, false);
}

public boolean setArticlePublishEditRate( boolean ap_rate ) {
    return preferences.putBoolean(articlePublishRateKey, ap_rate);
}

public String getVersionName() {
    return preferences.getString(versionNameKey, "");
}

public boolean setArticlePublishRelProduct( boolean ap_rel_product ) {
    return preferences.putBoolean(articlePublishRelProductKey, ap_rel_product);
}

public void resetFirstLauncher() {
    preferences.putBoolean(firstLauncherKey, false);
}

public boolean setShareWeibo( boolean shareWeibo ) {
    return preferences.putBoolean(shareWeiboKey, shareWeibo);
}

public void setOpenPushTipDialogShown( boolean show ) {
    preferences.putBoolean(openPushTipDialogKey, show);
}

/**
 * Reads true until resetFirstLauncher writes false.
 */
public boolean isFirstLauncher() {
    return preferences.getBoolean(firstLauncherKey, true);
}

public long getFirstOpenTime() {
    return preferences.getLong(firstOpenTimeKey, 0L);
}

public void setTopicDetailDragTip( boolean topicDetailDragTip ) {
    preferences.putBoolean(topicDetailDragTipKey, topicDetailDragTip);
}

public ArrayList<String> getSearchHistory() {
    return (ArrayList<String>) preferences.getSerializable(searchHistoryKey);
}

public void setProductFirstLike( boolean firstLike ) {
    preferences.putBoolean(productFirstLikeKey, firstLike);
}

public int getLastLogin() {
    return preferences.getInt(lastLoginKey, 0);
}

public void setSignInTip( boolean signInTip ) {
    preferences.putBoolean(signInTipKey, signInTip);
}

public boolean isDeviceInfoSended() {
    return preferences.getBoolean(deviceInfoSendedKey, false);
}

/**
 * Never returns null. It reads the stored user once into memory and otherwise falls back to a new
 * User, which is not saved.
 */
public User getUser() {
    if (user == null) {
        user = (User) preferences.getSerializable(userKey);
    }

    if (user == null) {
        user = new User();
    }

    return user;
}

/**
 * Also removes the need-clear flag, so isNeedClearUser reads false afterwards.
 */
public void clearUser() {
    user = null;
    preferences.remove(userKey);
    preferences.remove(needClearUserKey);
}

public boolean isNeedClearUser() {
    return preferences.getBoolean(needClearUserKey, false);
}

public void setNeedClearUser( boolean needClear ) {
    preferences.putBoolean(needClearUserKey, needClear);
}

public boolean isArticlePublishEditAddProduct() {
    return preferences.getBoolean(articlePublishAddProductKey);
}

public boolean isArticlePublishEditRate() {
    return preferences.getBoolean(articlePublishRateKey);
}

public boolean isArticlePublishRelProduct() {
    return preferences.getBoolean(articlePublishRelProductKey);
}

public boolean isShareWeibo() {
    return preferences.getBoolean(shareWeiboKey);
}

/**
 * Starts from 0 when nothing is stored, so the first call stores 1.
 */
public void incrementAppOpenCount() {
    int count = preferences.getInt(appOpenCountKey, 0);
    preferences.putInt(appOpenCountKey, count + 1);
}

public void setAppOpenCount(int count) {
    preferences.putInt(appOpenCountKey, count);
}

/**
 * Defaults to 1, so before any increment the count already reads 1, matching what the first
 * increment stores.
 */
public int getAppOpenCount() {
    return preferences.getInt(appOpenCountKey, 1);
}

/**
 * The tip is due whenever the saved time falls on a different calendar day from now, in the
 * device's default time zone. If it was saved at 23:50 and is checked ten minutes later, after
 * midnight, it is due again.
 */
public boolean isMobileNetworkTipDue() {
    Calendar exp = Calendar.getInstance();
    exp.setTimeInMillis(preferences.getLong(mobileNetworkTipMillisKey));

    Calendar now = Calendar.getInstance();

    return now.get(Calendar.YEAR) != exp.get(Calendar.YEAR) || now.get(Calendar.MONTH) != exp.get(Calendar.MONTH)
            || now.get(Calendar.DATE) != exp.get(Calendar.DATE);
}

/**
 * Store the current time after showing the tip, so isMobileNetworkTipDue stays false for the rest
 * of that day.
 */
public void saveMobileNetworkTipTime() {
    preferences.putLong(mobileNetworkTipMillisKey, System.currentTimeMillis());
}

/**
 * Comma-separated ids written by addHomeTabNewIconId, or empty when none were added.
 */
public String getHomeTabNewIconIds() {
    return preferences.getString(homeTabNewIconIdsKey, "");
}

public boolean isOpenPushTipDialogShown() {
    return preferences.getBoolean(openPushTipDialogKey, false);
}

/**
 * Both this and isProductFirstLike default to true until false is written.
 */
public boolean isTopicDetailDragTip() {
    return preferences.getBoolean(topicDetailDragTipKey, true);
}

public boolean isProductFirstLike() {
    return preferences.getBoolean(productFirstLikeKey, true);
}
}
