/*
 * Singleton front over three stores: the user, version, launch times and count, push and some
 * flags go to AppSettings, the AB-test values and sign-in card to LauncherConfigManager, and only
 * the remaining keys live in this file. Each write here ends in commit, so it is written before
 * the call returns. Two key families are prefixes with an id appended, the topic tips by category
 * id and the security tip time by user id, and are found again by scanning every key. viewedTopics
 * lives in memory only and starts empty in each process.
 */
package com.valrabex.bt.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.manager.LauncherConfigManager;

import java.util.HashSet;
import java.util.Set;

/**
 * App, account and one-off-tip preferences in the "app_prefs" file. The user itself, the version
 * record and the open count stay in AppSettings, so every holder reads the same user.
 */
public class AppPrefs {

    private static final String PREFS_NAME = "app_prefs";

    private static final String KEY_DEVICE_ACTIVATED = "device_activated";
    private static final String KEY_NEW_VERSION = "new_version_flag";
    private static final String KEY_INTEREST_COLLECTED = "interest_collected";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_HOME_GUIDE = "home_guide_shown";
    private static final String KEY_STARTUP_REPORTED = "startup_reported";
    /**
     * Prefix: the category id is appended, as in "topic_tip_shown_12".
     */
    private static final String KEY_TOPIC_TIP = "topic_tip_shown_";
    private static final String KEY_USER_INTEREST_IDS = "user_interest_ids";
    private static final String KEY_ARTICLE_EDIT_GUIDE = "article_edit_guide_shown";
    private static final String KEY_NOTICE_DIALOG = "notice_dialog_due";
    private static final String KEY_VIDEO_PLAY_TIP = "video_play_tip_due";
    private static final String KEY_SEARCH_PRODUCT_GUIDE = "search_product_guide_shown";
    /**
     * Prefix: the user id is appended, so each user has a time of their own.
     */
    private static final String KEY_SECURITY_TIP = "security_tip_time_";

    /**
     * Made by the first getInstance call; later calls keep that instance and ignore the context
     * they pass.
     */
    private static AppPrefs instance;

    private final Context context;

    private final SharedPreferences prefs;

    /**
     * Topic ids whose page view was already counted in this process.
     */
    private final Set<String> viewedTopics = new HashSet<String>();

    private AppPrefs(Context context) {
        // The application context is kept so the singleton holds no screen; the given context is
        // used only when that is null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two first calls on different threads still make one instance.
     */
    public static synchronized AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    private AppSettings settings() {
        return AppSettings.getInstance(context);
    }

    // ------------------------------------------------------------------ user

    public User getUser() {
        return settings().getUser();
    }

    public String getUserId() {
        return getUser().getUser_id();
    }

    public boolean saveUser(User user) {
        return settings().setUser(user);
    }

    public void clearUser() {
        settings().clearUser();
    }

    /**
     * Drops the stored user and what belongs to that user alone.
     */
    public void clearUserData() {
        // Clears AppSettings' user first, then this file's per-user entries.
        settings().clearUser();
        clear();
    }

    /**
     * Clears the per-user entries of this file: login type and the per-user tips.
     */
    public void clear() {
        // Removes the login type, the interest flag and the security tip time of every user; topic
        // tips and guide flags stay.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(KEY_LOGIN_TYPE);
        editor.remove(KEY_INTEREST_COLLECTED);
        // Removals are staged in the editor and applied together by commit, after the scan of all
        // keys.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(KEY_SECURITY_TIP)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    public void clearUserSettings() {
        clear();
    }

    public int getLoginType() {
        return prefs.getInt(KEY_LOGIN_TYPE, 0);
    }

    public void setLoginType(int loginType) {
        prefs.edit().putInt(KEY_LOGIN_TYPE, loginType).commit();
    }

    /**
     * The AB-test user type and circle flag that come with a login go to the online config.
     */
    public void saveUserInitInfo(int initUserType, int isCircle) {
        // Nothing is stored in this file; both values go to the online config.
        LauncherConfigManager.getInstance(context).setAbTestUserType(initUserType, isCircle);
    }

    public void setInterestCollected(boolean collected) {
        prefs.edit().putBoolean(KEY_INTEREST_COLLECTED, collected).commit();
        // Stored here and also handed to the online config.
        LauncherConfigManager.getInstance(context).setAbTestHasGroup(collected);
    }

    // ------------------------------------------------------------------ launch and version

    public int getVersionCode() {
        return settings().getVersionCode();
    }

    public void setVersionCode(int versionCode) {
        settings().setVersionCode(versionCode);
    }

    public void setVersionUpdateTime(long time) {
        settings().setVersionUpdateTime(time);
    }

    public void setNewVersionFlag(boolean flag) {
        prefs.edit().putBoolean(KEY_NEW_VERSION, flag).commit();
    }

    public long getFirstLaunchTime() {
        return settings().getFirstOpenTime();
    }

    public void setFirstLaunchTime(long time) {
        settings().setFirstOpenTime(time);
    }

    public void recordLaunch() {
        settings().incrementAppOpenCount();
    }

    public int getAppOpenCount() {
        return settings().getAppOpenCount();
    }

    /** The older main screen's name for the launch count. */
    public int getStartTimes() {
        return getAppOpenCount();
    }

    public void setStartTimes(int times) {
        settings().setAppOpenCount(times);
    }

    public boolean isSigned() {
        // Reads AppSettings' sign-in tip flag.
        return settings().isSignInTipShown();
    }

    public boolean isDeviceActivated() {
        return prefs.getBoolean(KEY_DEVICE_ACTIVATED, false);
    }

    public void setDeviceActivated(boolean activated) {
        prefs.edit().putBoolean(KEY_DEVICE_ACTIVATED, activated).commit();
    }

    public boolean isStartupReported() {
        // Reads AppSettings' device-info flag.
        return settings().isDeviceInfoSended();
    }

    // ------------------------------------------------------------------ push

    public boolean isPushEnabled() {
        return settings().isPushStatus();
    }

    public void setPushEnabled(boolean enabled) {
        settings().setPushStatus(enabled);
    }

    // ------------------------------------------------------------------ guides and tips

    public boolean isHomeGuideShown() {
        return prefs.getBoolean(KEY_HOME_GUIDE, false);
    }

    public void setHomeGuideShown(boolean shown) {
        prefs.edit().putBoolean(KEY_HOME_GUIDE, shown).commit();
    }

    public void saveTopicTipShown(String categoryId) {
        prefs.edit().putBoolean(KEY_TOPIC_TIP + categoryId, true).commit();
    }

    /** The category ids saved by saveTopicTipShown, joined with commas. */
    public String getShownTopicTipIds() {
        // Example: keys "topic_tip_shown_12" and "topic_tip_shown_7" give "12,7" or "7,12"; the
        // order follows the map's keys and is not sorted. With no such key the result is empty.
        StringBuilder ids = new StringBuilder();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(KEY_TOPIC_TIP)) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(key.substring(KEY_TOPIC_TIP.length()));
            }
        }
        return ids.toString();
    }

    /** The user's interest category ids as sent with the interest choice, joined with commas. */
    public String getUserInterestIds() {
        return prefs.getString(KEY_USER_INTEREST_IDS, "");
    }

    public void saveUserInterestIds(String ids) {
        prefs.edit().putString(KEY_USER_INTEREST_IDS, ids).commit();
    }

    public boolean isArticleEditGuideShown() {
        return prefs.getBoolean(KEY_ARTICLE_EDIT_GUIDE, false);
    }

    public void setArticleEditGuideShown(boolean shown) {
        prefs.edit().putBoolean(KEY_ARTICLE_EDIT_GUIDE, shown).commit();
    }

    public boolean isNoticeDialogDue() {
        // Defaults to true: due until set false.
        return prefs.getBoolean(KEY_NOTICE_DIALOG, true);
    }

    public void setNoticeDialogDue(boolean due) {
        prefs.edit().putBoolean(KEY_NOTICE_DIALOG, due).commit();
    }

    public boolean isVideoPlayTipDue() {
        // Defaults to true: due until set false.
        return prefs.getBoolean(KEY_VIDEO_PLAY_TIP, true);
    }

    public void setVideoPlayTipDue(boolean due) {
        prefs.edit().putBoolean(KEY_VIDEO_PLAY_TIP, due).commit();
    }

    public boolean isSearchProductGuideShown() {
        return prefs.getBoolean(KEY_SEARCH_PRODUCT_GUIDE, false);
    }

    public void setSearchProductGuideShown(boolean shown) {
        prefs.edit().putBoolean(KEY_SEARCH_PRODUCT_GUIDE, shown).commit();
    }

    public long getSecurityTipTime(String userId) {
        // 0 when no time was saved for that user.
        return prefs.getLong(KEY_SECURITY_TIP + userId, 0L);
    }

    public void saveSecurityTipTime(String userId, long time) {
        prefs.edit().putLong(KEY_SECURITY_TIP + userId, time).commit();
    }

    /**
     * True the first time an id is asked for in this process.
     */
    public synchronized boolean markTopicViewed(String topicId) {
        // HashSet.add is true only when the id was absent; the lock keeps two threads from both
        // getting true.
        return viewedTopics.add(topicId);
    }

    // ------------------------------------------------------------------ sign-in

    public void saveSignInBackgrounds(String textPic, String textNonePic, String bgPic) {
        LauncherConfigManager.getInstance(context).saveSignInPics(textPic, textNonePic, bgPic);
    }

    /**
     * The launch-time day-sign card is the online config's sign-in card (its pictures and share
     * text), kept by LauncherConfigManager; it is due once per change of pictures.
     */
    public boolean isDaySignReady() {
        return LauncherConfigManager.getInstance(context).isSignInTipDue();
    }

    public void setDaySignShown(boolean shown) {
        LauncherConfigManager.getInstance(context).setSignInAlreadyShownTip(shown);
    }

    /**
     * The three getters below return, in order, the sign-in card's text picture, its picture
     * without text and its background picture as LauncherConfigManager keeps them.
     */
    public String getImageUrl() {
        return LauncherConfigManager.getInstance(context).getSignInTextPic();
    }

    public String getItemId() {
        return LauncherConfigManager.getInstance(context).getSignInTextNonePic();
    }

    public String getItemType() {
        return LauncherConfigManager.getInstance(context).getSignInBgPic();
    }

    public String getShareText() {
        return LauncherConfigManager.getInstance(context).getSignInShareText();
    }
}
