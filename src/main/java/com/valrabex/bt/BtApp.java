package com.valrabex.bt;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.rentalor.context.ExApplication;
import com.rentalor.recycle.ActivityRecycleManager;
import com.rentalor.util.AppInfoUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.cache.TopicStateCache;
import com.valrabex.bt.cache.db.CommentDao;
import com.valrabex.bt.cache.db.TopicArticleDao;
import com.valrabex.bt.manager.LauncherConfigManager;
import com.valrabex.bt.manager.pingback.PingbackManager;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.push.MiPushReceiver;
import com.valrabex.bt.storage.AppPrefs;
import com.valrabex.bt.storage.AppSettings;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.ProductClickCounter;
import com.valrabex.bt.storage.CacheManager;
import com.valrabex.bt.storage.HomeTopicCache;
import com.valrabex.bt.theme.ThemeManager;

/**
 * The application. It hands out the preference holders, the current user, the online config and
 * the managers. Every way of asking for the current user ends in the one user that AppSettings
 * keeps in the "setting" preferences file.
 */
public class BtApp extends ExApplication {

    /**
     * Manifest meta-data that names the distribution channel.
     */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    private static final String DEFAULT_CHANNEL = "official";

    private static BtApp instance;

    private String channel;

    private final Current current = new Current(this);

    private final TopicStateCache topicStates = new TopicStateCache();

    private final ProductClickCounter clickCounter = new ProductClickCounter();

    private CommentDao commentDao;

    private TopicArticleDao topicArticleDao;

    public BtApp() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views inflated with the application context (ViewUtils.inflateLayout) take their colours from the day theme.
        setTheme(R.style.AppTheme_Day);
        ThemeManager.getInstance().init(this);
        if (AppConfig.isMiPushEnabled() && getSettings().isPushEnabled()) {
            MiPushReceiver.startPushService(this);
        }
    }

    // ------------------------------------------------------------------ the application

    public static Current getInstance() {
        return instance.current;
    }

    public static Current getApp() {
        return instance.current;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Reads an integer resource, e.g. the app config switch that AppConstants reads once.
     */
    public static int getConfigInt(int resId) {
        return instance.getResources().getInteger(resId);
    }

    public static int getResColor(int colorResId) {
        return instance.getResources().getColor(colorResId);
    }

    public static String getChannel() {
        if (instance.channel == null) {
            instance.channel = instance.readChannel();
        }
        return instance.channel;
    }

    public static String getChannelName() {
        return getChannel();
    }

    private String readChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(CHANNEL_META_KEY);
            if (value != null && value.toString().length() > 0) {
                return value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Falls through to the default channel.
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * Version name and channel, shown by the settings screen on a long press.
     */
    public static String getAppInfo() {
        return AppInfoUtils.getVersionName() + " (" + AppInfoUtils.getVersionCode() + ") " + getChannel();
    }

    /** The Taobao app's package: the Baichuan trade pages open in it when it is installed. */
    public static String getAliPackageName() {
        return "com.taobao.taobao";
    }

    /** Counts the taps on each product's buy links, per user (AliBaichuanUtil). */
    public static ProductClickCounter getClickCounter() {
        return instance.clickCounter;
    }

    // ------------------------------------------------------------------ preference holders

    public static AppSettings getAppSettings() {
        return AppSettings.getInstance(instance);
    }

    public static AppPrefs getAppPrefs() {
        return AppPrefs.getInstance(instance);
    }

    public static AppPrefs getCommonPrefs() {
        return getAppPrefs();
    }

    public static AppPrefs getUserPrefs() {
        return getAppPrefs();
    }

    public static AppPrefs getAccountPrefs() {
        return getAppPrefs();
    }

    public static AppPrefs getUserCenter() {
        return getAppPrefs();
    }

    public static AppPrefs getSettings() {
        return getAppPrefs();
    }

    public static AppPrefs getDaySignSettings() {
        return getAppPrefs();
    }

    public static AppPrefs getPrefs() {
        return getAppPrefs();
    }

    public static HomeTopicCache getTopicRecPrefs() {
        return HomeTopicCache.getInstance(instance);
    }

    public static HomeTopicCache getDataCache() {
        return HomeTopicCache.getInstance(instance);
    }

    // ------------------------------------------------------------------ online config

    public static LauncherConfigManager getOnlineConfig() {
        return LauncherConfigManager.getInstance(instance);
    }

    public static LauncherConfigManager getLauncherConfig() {
        return LauncherConfigManager.getInstance(instance);
    }

    public static LauncherConfigManager getAppConfig() {
        return LauncherConfigManager.getInstance(instance);
    }

    // ------------------------------------------------------------------ managers

    public static AccountManager getAccountManager() {
        return AccountManager.getInstance();
    }

    public static AccountManager getUserManager() {
        return AccountManager.getInstance();
    }

    public static AccountManager getAccount() {
        return AccountManager.getInstance();
    }

    public static AccountManager getUserInfoCache() {
        return AccountManager.getInstance();
    }

    public static TopicStateCache getTopicCache() {
        return instance.topicStates;
    }

    public static TopicStateCache getTopicStateManager() {
        return instance.topicStates;
    }

    public static synchronized CommentDao getCommentDao() {
        if (instance.commentDao == null) {
            instance.commentDao = new CommentDao(instance);
        }
        return instance.commentDao;
    }

    public static synchronized TopicArticleDao getTopicArticleDao() {
        if (instance.topicArticleDao == null) {
            instance.topicArticleDao = new TopicArticleDao(instance);
        }
        return instance.topicArticleDao;
    }

    public static PingbackManager getPingbackManager() {
        return PingbackManager.getInstance();
    }

    public static CacheManager getCacheManager() {
        return new CacheManager(instance);
    }

    /** Product pages open on top of each other; the three newest keep their content. */
    private static final ActivityRecycleManager recycleManager = new ActivityRecycleManager(3);

    public static ActivityRecycleManager getActivityRecycleManager() {
        return recycleManager;
    }

    public static ActivityRecycleManager getRecycleManager() {
        return recycleManager;
    }

    // ------------------------------------------------------------------ login state

    /**
     * The server refused the session: the stored user is dropped without a logout broadcast, so
     * the next request goes out anonymously.
     */
    public static void resetLoginState() {
        getAppSettings().clearUser();
    }

    /**
     * Device activation was refused because of the session: the stored user is cleared when the
     * main screen exits.
     */
    public static void handleActivateError() {
        getAppSettings().setNeedClearUser(true);
    }

    public static void onMainExit() {
        PingbackManager.releaseInstance();
        LauncherConfigManager.releaseInstance();
    }

    public static void exit() {
        onMainExit();
    }


    /**
     * What the code reaches through getInstance()/getApp(): the current user and the per-app
     * flags. It is not the Context itself, because Context already has a getUser() of its own;
     * code that needs the Context takes getAppContext().
     */
    public static final class Current {

        private final BtApp app;

        Current(BtApp app) {
            this.app = app;
        }

        public AssetManager getAssets() {
            return app.getAssets();
        }

        public ContentResolver getContentResolver() {
            return app.getContentResolver();
        }

        public AccountManager getAccount() {
            return BtApp.getAccount();
        }

        public AccountManager getAccountManager() {
            return BtApp.getAccountManager();
        }

        public AccountManager getUserManager() {
            return BtApp.getUserManager();
        }

        // ------------------------------------------------------------------ the current user

        public User getUser() {
            return AccountManager.getInstance().getUser();
        }

        public User getLoginUser() {
            return getUser();
        }

        public User getUserInfo() {
            return getUser();
        }

        public void setUser(User user) {
            AccountManager.getInstance().saveUser(user);
        }

        public void saveUser(User user) {
            AccountManager.getInstance().saveUser(user);
        }

        public int getLoginType() {
            return getAppPrefs().getLoginType();
        }

        // ------------------------------------------------------------------ one-off tips and flags

        public boolean shouldShowLikeTip() {
            return getAppSettings().isProductFirstLike();
        }

        public boolean isLikeTipEnabled() {
            return shouldShowLikeTip();
        }

        public void setShowFirstLikeDialog(boolean show) {
            getAppSettings().setProductFirstLike(show);
        }

        public boolean isWeiboShareDone() {
            return getAppSettings().isShareWeibo();
        }

        public void setWeiboShareDone(boolean done) {
            getAppSettings().setShareWeibo(done);
        }

        public String getPushVersionName() {
            return getAppSettings().getVersionName();
        }

        public void setPushVersionName(String versionName) {
            getAppSettings().setVersionName(versionName);
        }

        public void setPushEnabled(boolean enabled) {
            getAppPrefs().setPushEnabled(enabled);
        }

        public boolean needShowNoticeDialog() {
            return getAppPrefs().isNoticeDialogDue();
        }

        public boolean shouldShowNoticeDialog() {
            return needShowNoticeDialog();
        }

        public boolean isWishNoticeEnabled() {
            return needShowNoticeDialog();
        }

        public void setNeedShowDialog(boolean show) {
            getAppPrefs().setNoticeDialogDue(show);
        }

        public boolean needVideoPlayTip() {
            return getAppPrefs().isVideoPlayTipDue();
        }

        public void disableVideoPlayTip() {
            getAppPrefs().setVideoPlayTipDue(false);
        }

        public boolean isSearchProductGuideShown() {
            return getAppPrefs().isSearchProductGuideShown();
        }

        public void setSearchProductGuideShown(boolean shown) {
            getAppPrefs().setSearchProductGuideShown(shown);
        }

        public long getSecurityTipTime(String userId) {
            return getAppPrefs().getSecurityTipTime(userId);
        }

        public void saveSecurityTipTime(String userId, long time) {
            getAppPrefs().saveSecurityTipTime(userId, time);
        }

        /**
         * The page view of a topic is counted once per launch: true on the first ask for an id.
         */
        public boolean getTopicParam(String topicId) {
            return getAppPrefs().markTopicViewed(topicId);
        }

        /**
         * The home list request sends how often the app was opened.
         */
        public int getHomeTopicType() {
            return getAppSettings().getAppOpenCount();
        }

        public long getTimeMillis() {
            return System.currentTimeMillis();
        }

        private String lastGoodId = "";

        /** The good id the goods timeline starts after, kept while the app runs. */
        public String getLastGoodId() {
            return lastGoodId;
        }

        public void setLastGoodId(String lastGoodId) {
            this.lastGoodId = lastGoodId;
        }

        /** Home categories whose new-tip was already shown, as comma-joined ids. */
        public String getShownCategories() {
            return getCommonPrefs().getShownTopicTipIds();
        }

        /** The user's chosen interest ids; the home tabs are reordered by them. */
        public String getUserInterestIds() {
            return getCommonPrefs().getUserInterestIds();
        }
    }
}
