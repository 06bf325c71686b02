package com.valrabex.bt.activity.main.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.ui.BackPressHandler;
import com.rentalor.ui.BackPressListener;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.dialog.PushNotifyDialog;
import com.valrabex.bt.dialog.RewardDialog;
import com.valrabex.bt.signin.ImagePreloader;
import com.valrabex.bt.signin.ImagesLoadedListener;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.observer.community.follow.FollowEvent;
import com.valrabex.bt.observer.community.follow.FollowListener;
import com.valrabex.bt.observer.community.follow.FollowManager;
import com.valrabex.bt.observer.follow.UnreadMessageListener;
import com.valrabex.bt.observer.follow.UnreadMessageManager;
import com.valrabex.bt.storage.AppSettings;
import com.valrabex.bt.push.MiPushMsg;
import com.valrabex.bt.theme.GuideBuilder;
import com.valrabex.bt.theme.MainTabListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.DaytimeUtil;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.lib.log.ErrorReporter;
import com.umeng.update.UmengUpdateAgent;

/**
 * 程序首页。
 */
public class MainAct extends BtFragmentActivity implements
                                                   BackPressListener,
                                                   AccountChangeListener,
                                                   ImagesLoadedListener,
                                                   MainTabListener,
                                                   UnreadMessageListener,
                                                   AccountListener,
                                                   FollowListener {

    // VARIABLE.

    private MainPageView pageView;

    private ImagePreloader shareTask;

    private BackPressHandler backPressHandler;

    private boolean needsRefresh;

    /**
     * Only posted by runDelayedRefresh, which removes any pending copy first.
     */
    private Runnable delayedRefreshTask = new AttentionOpenTask(this);

    public static void startMainAct(Activity activity) {

        // launcherType 0 opens the home tab; handleLaunchIntent reads it.
        startActivityWithParams(activity, 0, "", null, false);
    }

    public static void start(Activity activity) {
        startMainAct(activity);
    }

    public static void startMainActWithUrl(Activity activity, String url) {

        startActivityWithParams(activity, 0, url, null, false);
    }

    /**
     * launcherType is 0 for home, 1 for the topic tab and -1 from push. -1 falls to the default
     * branch, which changes the tab only on a cold boot.
     */
    private static void startActivityWithParams(Context context, int startWithPublishFlag, String url, MiPushMsg pushMsg, boolean newTask) {

        Intent intent = new Intent();

        // Needed when starting from a non-Activity context such as a push receiver; Android
        // requires a new task there.
        if (newTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setClass(context, MainAct.class);
        intent.putExtra("launcherType", startWithPublishFlag);
        intent.putExtra("url", url);
        intent.putExtra("pushEntity", pushMsg);

        context.startActivity(intent);
    }

    private MiPushMsg getPushMsgFromIntent(Intent intent) {

        MiPushMsg miPushMsg = null;

        // Any failure while reading the extra is reported and treated as no push message.
        try {
            miPushMsg = (MiPushMsg) intent.getSerializableExtra("pushEntity");
        } catch (Throwable e) {
            ErrorReporter.reportError(BtApp.getAppContext(), e.getMessage() + " getMiPushMsg method");
        }

        return miPushMsg;
    }

    public static void startFromPush(Context context, MiPushMsg pushMsg) {

        startActivityWithParams(context, -1, "", pushMsg, true);
    }

    private void handlePushMsg(MiPushMsg pushMsg) {

        if (pushMsg == null)
            return;

        // "notice_list", matched ignoring case, opens the in-page notice list. Every other type
        // goes to SchemeLauncher.
        if ("notice_list".equalsIgnoreCase(pushMsg.getType())) {
            pageView.showNoticeList(pushMsg.getExtend());
        } else {
            SchemeLauncher.launchActivityForType(this, pushMsg.getType(), pushMsg.getExtend(), pushMsg.getTitle(), pushMsg.getProduct_type());
        }
    }

    void showDaySignShareDialog(String shareImgUrl, String itemId, String itemType) {

        RewardDialog rewardDialog = new RewardDialog(this);

        rewardDialog.setShareContent(shareImgUrl, itemId, itemType, BtApp.getDaySignSettings().getShareText());
        rewardDialog.setWidth(findViewById(com.valrabex.bt.R.id.frameRoot).getWidth());
        rewardDialog.setSignInEnabled(true);
        rewardDialog.setSuccessUrl("COUNT_TWO_LAUNCHER_DAYSIGN_DIALOG_SHARE_SUCCESS");
        rewardDialog.show();

        // The shown flag is set only once the dialog has been shown.
        BtApp.getDaySignSettings().setDaySignShown(true);
        onUmengEvent("COUNT_TWO_LAUNCHER_DAYSIGN_DIALOG_SHOW");
    }

    private void handleLaunchIntent(boolean coldBoot, Intent intent) {

        // A missing extra reads as -1, which is the same as a push launch.
        switch (intent.getIntExtra("launcherType", -1)) {
            case 0:
                pageView.showHomeTab();
                break;
            case 1:
                pageView.showTopicTab();
                break;
            default:
                // A warm start with no known launcherType keeps the current tab.
                if (coldBoot) {
                    pageView.showHomeTab();
                }
        }

        // Runs after the tab switch. A null or empty url opens nothing.
        String startUrl = intent.getStringExtra("url");
        if (!StringUtils.isEmpty((CharSequence) startUrl)) {
            BrowserActivity.startActivity(this, startUrl, "");
        }

        MiPushMsg pushMsg = getPushMsgFromIntent(intent);
        if (pushMsg != null) {
            handlePushMsg(pushMsg);
        }
    }


    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Not a cold boot, so an unknown launcherType leaves the tab alone.
        handleLaunchIntent(false, intent);
    }


    private void runDelayedRefresh() {

        if (needsRefresh) {
            // Removing first keeps at most one refresh pending. The flag is cleared, so one follow
            // change gives one delayed run, 500 ms after resume.
            getExDecorView().removeCallbacks(delayedRefreshTask);
            getExDecorView().postDelayed(delayedRefreshTask, 500);
            needsRefresh = false;
        }
    }

    private void syncAccountData() {

        // Unread badges load only for a logged-in user. This runs on every onStart and after
        // login.
        if (BtApp.getAppSettings().getUser().isLogin()) { // 检查是否登录。

            UnreadMessageManager.getInstance().loadUnreadPag(); // 加载私信红点。
            UnreadMessageManager.getInstance().loadUnreadNotice(); // 加载通知红点。
        }
    }

    private void clearAccountCache() {

        UnreadMessageManager.getInstance().cancelPendingTasks();
    }

    private void initStartupTasks() {

        checkUmengUpdate();

        // Each launch does either the day-sign preload or the push prompt, never both.
        if (BtApp.getDaySignSettings().isDaySignReady())
            startShareTask();

        else
            showPeriodicPrompt();
    }

    private void checkUmengUpdate() {

        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.update(getApplicationContext());
    }

    private void showPeriodicPrompt() {

        if (!AppConfig.isPushGuideEnabled()) {
            return;
        }

        AppSettings appInfo = BtApp.getAppSettings();

        boolean pushStatus = appInfo.isPushStatus();
        boolean shown = appInfo.isOpenPushTipDialogShown();
        long versionUpdateTime = appInfo.getVersionUpdateTime();

        // 604800000 ms = 7 × 24 × 3600 × 1000, so seven days after the last version update time.
        if (!pushStatus && !shown && versionUpdateTime + 604800000L <= System.currentTimeMillis()) { // 未开启推送通知。 && 未显示过弹窗。 && 自上次版本更新+7天。
            // Marked as shown before it appears, so the prompt shows at most once even if it is
            // dismissed.
            appInfo.setOpenPushTipDialogShown(true);

            PushNotifyDialog dialog = new PushNotifyDialog(this);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    private void registerListeners() {

        // Paired with unregisterListeners in onDestroy. The cast picks the MainTabListener
        // registration.
        UnreadMessageManager.getInstance().addListener(this);
        FollowManager.getInstance().addListener(this);
        ThemeManager.getInstance().addListener((MainTabListener) this);
        AccountManager.getInstance().addListener(this);
    }

    private void unregisterListeners() {

        UnreadMessageManager.getInstance().removeListener(this);
        FollowManager.getInstance().removeListener(this);
        ThemeManager.getInstance().removeListener((MainTabListener) this);
        AccountManager.getInstance().removeListener(this);
    }

    private void startShareTask() {

        // Reuses an existing preloader but always sets the listener and image info again before
        // starting it.
        if (this.shareTask == null)
            this.shareTask = new ImagePreloader();
        this.shareTask.setListener(this);
        this.shareTask.setImageInfo(BtApp.getDaySignSettings().getImageUrl(), BtApp.getDaySignSettings().getItemId(), BtApp.getDaySignSettings().getItemType());
        this.shareTask.start();
    }

    private void stopShareTask() {

        if (this.shareTask != null)
            this.shareTask.cancel();

        this.shareTask = null;
    }


    // OBSERVER CALLBACK.

    @Override
    public void onUnreadNotice(UnreadNoticeMsgResult unreadObj) {

        // No badge update while the notice list is already on screen.
        if (pageView.isNoticeShowing()) {
            return;
        }
        pageView.showUnreadNotice(unreadObj);
    }

    @Override
    public void onFollowChanged(FollowEvent event) {

        if (event == null) {
            return;
        } else if (!event.isFollowChanged()) {
            return;
        }

        // Only sets the flag. The refresh happens on the next onResume, through runDelayedRefresh.
        needsRefresh = true;
    }

    // OBSERVER CALLBACK.

    @Override
    public void onAgreementResult(boolean confirm) {

        if (confirm) {
            showToast(com.valrabex.bt.R.string.back_press_tip);
        } else {
            // On a declined agreement, night mode is switched off during daytime before the
            // activity finishes.
            if (DaytimeUtil.isDaytime()) {
                ThemeManager.getInstance().setNightMode(false);
            }

            finish();
        }
    }

    @Override
    public void onImagesLoaded(boolean success, String shareImgUrl, String itemId, String itemType) {

        // Cleared whatever the result, since this preloader run is over. The dialog is posted 500
        // ms later, and DaySignShareTask checks isFinishing again.
        shareTask = null;

        if (!isFinishing() && success) {
            getExDecorView().postDelayed(new DaySignShareTask(this, shareImgUrl, itemId, itemType), 500);
        }
    }

    @Override
    protected void initBackPressHandler() {
        this.backPressHandler = new BackPressHandler();
        this.backPressHandler.setListener(this);
    }

    @Override
    public void onUnreadPag(UnreadPagMsgResult unreadObj) {
        // No badge update while private messages are already on screen.
        if (pageView.isPagShowing()) {
            return;
        }
        pageView.showUnreadPag(unreadObj);
    }

    @Override
    protected void onPrepareLayout() {
    }

    @Override
    protected void initPageView() {

        this.pageView = new MainPageView(this, findViewById(com.valrabex.bt.R.id.frameRoot));
        this.pageView.setListener(this);
        this.pageView.bindUser(BtApp.getAppSettings().getUser());
    }

    @Override
    public void showTabGuide(int from) {

        if (isFinishing())
            return;

        ViewGroup guideRoot = (ViewGroup) findViewById(com.valrabex.bt.R.id.homeGuideRoot);

        new GuideBuilder(this)
                .setBackground((View) getExDecorView(), com.valrabex.bt.R.attr.frameGuideBackgroundColor)
                .setForeground(guideRoot, com.valrabex.bt.R.attr.frameGuideForegroundColor)
                .addChild(guideRoot, com.valrabex.bt.R.id.guideIndexView0, com.valrabex.bt.R.attr.frameGuide0)
                .addChild(guideRoot, com.valrabex.bt.R.id.guideIndexView1, com.valrabex.bt.R.attr.frameGuide1)
                .addChild(guideRoot, com.valrabex.bt.R.id.guideIndexView2, com.valrabex.bt.R.attr.frameGuide2)
                .addChild(guideRoot, com.valrabex.bt.R.id.guideIndexView3, com.valrabex.bt.R.attr.frameGuide3)
                .build()
                .show(from);

        pageView.bindUser(BtApp.getAppSettings().getUser());

        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // In night mode the whole window gets the night_mask color as a foreground overlay. Null
        // removes it.
        if (ThemeManager.getInstance().isNightMode()) {
            decorView.setForeground(new ColorDrawable(getResources().getColor(com.valrabex.bt.R.color.night_mask)));
        } else {
            decorView.setForeground(null);
        }
    }

    @Override
    public void onThemeChanged(int theme) {
        showTabGuide(theme);
    }

    @Override
    protected void bindThemeManager() {

        ThemeManager.getInstance().applyTheme(this);
    }

    @Override
    public boolean checkLogin() {

        // Returns true when the login screen was launched, so the caller should stop. Returns
        // false when the user is already logged in.
        if (BtApp.getAppSettings().getUser().isLogin()) {
            return false;
        } else {
            LoginAct.launch(this);
            return true;
        }
    }

    @Override
    public boolean checkLoginForTab() {

        if (BtApp.getAppSettings().getUser().isLogin()) {
            return false;
        } else {
            LoginAct.launch(this);
            return true;
        }
    }

    /**
     * The message and personal tabs open only for a logged-in user.
     */
    @Override
    public boolean isMessageLocked() {
        return checkLoginForTab();
    }

    @Override
    public boolean isPersonalLocked() {
        return checkLoginForTab();
    }

    @Override
    public void onAccountAvatarChange(User user) {

        pageView.bindUser(BtApp.getAppSettings().getUser());
    }

    @Override
    public void onAccountBindPhone() {

    }

    @Override
    public void onAccountInfoChange(User user) {

    }

    @Override
    public void onAccountLogin(User user) {

        if (!isFinishing()) {
            pageView.bindUser(BtApp.getAppSettings().getUser());
            // Null clears the old badges before syncAccountData loads the new user's counts.
            pageView.showUnreadNotice((UnreadNoticeMsgResult) null);
            pageView.showUnreadPag((UnreadPagMsgResult) null);
            syncAccountData();
        }
    }

    @Override
    public void onAccountLogout() {

        if (!isFinishing()) {

            // Test mode simply finishes. Otherwise pending unread loads and the share preload
            // stop, and the UI returns to the home tab with no badges.
            if (AppConfig.isTestMode()) {
                finish();
            } else {
                clearAccountCache();
                stopShareTask();
                pageView.showHomeTab();
                pageView.resetUnreadState();
            }
        }
    }

    @Override
    public void onAccountSetPhone() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tab pages start screens through this activity (e.g. the avatar sheet of the me
        // tab), so their results are handed on to each tab page, as ExFragment does for children.
        for (android.support.v4.app.Fragment tab : getSupportFragmentManager().getFragments()) {
            if (tab != null) {
                tab.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        this.backPressHandler.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.valrabex.bt.R.layout.frame_main);

        // The launch intent is handled before the listeners and startup tasks are set up.
        handleLaunchIntent(true, getIntent());

        registerListeners();
        showTabGuide(ThemeManager.getInstance().getThemeType());
        initStartupTasks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterListeners();
        stopShareTask();

        // The stored user is cleared only when flagged, and always before BtApp.onMainExit.
        if (BtApp.getAppSettings().isNeedClearUser()) {
            BtApp.getAppSettings().clearUser();
        }

        BtApp.onMainExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        runDelayedRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        syncAccountData();
    }
}
