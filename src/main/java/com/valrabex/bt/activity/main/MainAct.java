package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.rentalor.exit.ExitHelper;
import com.rentalor.exit.ExitListener;
import com.rentalor.util.LogUtil;
import com.rentalor.util.TextUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.community.GroupMsgPkg;
import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;
import com.valrabex.bt.config.GlobalFlags;
import com.valrabex.bt.dialog.common.NoticeDialog;
import com.valrabex.bt.message.group.GroupMsgListener;
import com.valrabex.bt.message.group.GroupMsgManager;
import com.valrabex.bt.message.personal.PersonalMsgListener;
import com.valrabex.bt.message.personal.PersonalMsgManager;
import com.valrabex.bt.observer.community.follow.FollowEvent;
import com.valrabex.bt.observer.community.follow.FollowListener;
import com.valrabex.bt.observer.community.follow.FollowManager;
import com.valrabex.bt.push.MiPushMsg;
import com.valrabex.bt.theme.ExposureHelper;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.theme.binder.ExposureBinder;
import com.valrabex.bt.util.DaytimeUtil;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.lib.stat.StatAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * Description: 首页
 */
public class MainAct extends BtFragmentActivity implements ExitListener, MainView, MessageListener, ThemeChangeListener,
        GroupMsgListener, PersonalMsgListener, FollowListener {

    /**
     * Opens the home screen with launcherType 0, which handleLaunchIntent treats as a plain
     * launch, so the startup guide may show on first creation.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainAct.class);
        intent.putExtra("launcherType", 0);
        activity.startActivity(intent);
    }

    /**
     * launcherType 2 makes handleLaunchIntent open the url in BrowserActivity, and only when the
     * url is non-empty.
     */
    public static void startWithUrl(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, MainAct.class);
        intent.putExtra("launcherType", 2);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the context here may be a non-Activity, such as a
     * push receiver, and Android refuses to start an activity from one without it.
     */
    public static void startFromPush(Context context, MiPushMsg pushEntity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, MainAct.class);
        intent.putExtra("launcherType", 1);
        intent.putExtra("pushEntity", pushEntity);
        context.startActivity(intent);
    }

    private ExitHelper exitHelper;
    /**
     * Registered in registerListeners and unregistered in onDestroy; the two calls must stay
     * paired or the receiver leaks.
     */
    private BroadcastReceiver loginReceiver = new LoginReceiver(this);
    private MainPresenter mainPresenter;
    private StartupGuide startupGuide;
    private boolean pendingRefresh;

    @Override
    protected void initData() {
        exitHelper = new ExitHelper();
        exitHelper.setListener(this);
    }

    @Override
    public void onGroupMsg(GroupMsgPkg groupMsgPkg) {
        if (!mainPresenter.ignoresGroupMsg()) {
            mainPresenter.showGroupMsg(groupMsgPkg);
        }
    }

    @Override
    public void onPersonalMsg(PersonalMsgPkg personalMsgPkg) {
        if (!mainPresenter.ignoresPersonalMsg()) {
            mainPresenter.showPersonalMsg(personalMsgPkg);
        }
    }

    /**
     * Only raises a flag; onResume does the actual refresh, so several events between resumes
     * collapse into one refresh.
     */
    @Override
    public void onFollowChanged(FollowEvent event) {
        if (event != null && event.isFollowChanged()) {
            pendingRefresh = true;
        }
    }

    /**
     * A non-forever result closes the screen, first turning night mode off during daytime.
     */
    @Override
    public void onExit(boolean forever) {
        if (forever) {
            showToast(StringIds.aq);
        } else {
            if (DaytimeUtil.isDaytime()) {
                ThemeManager.getInstance().setNightMode(false);
            }
            finish();
        }
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        // mainPresenter is assigned only here, yet handleLaunchIntent and the message callbacks
        // dereference it, so this must run before any of them.
        mainPresenter = new MainPresenter(this, findViewById(IdRes.aT));
        mainPresenter.setCallback(this);
        mainPresenter.updateUser(BtApp.getUserManager().getUser());
    }

    /**
     * Setting start times to 3 makes shouldShowGuide false from now on, since it requires exactly
     * 1; any guide already on screen is closed so it does not stack with the dialog.
     */
    @Override
    public void showNoticeDialog(String noticeContent) {
        if (isFinishing() || TextUtil.isEmpty((CharSequence) noticeContent)) {
            return;
        }
        NoticeDialog dialog = new NoticeDialog(this, noticeContent);
        dialog.setAutoDismiss(true);
        dialog.setListener(new NoticeDialogListener(this));
        dialog.show();
        BtApp.getPrefs().setStartTimes(3);
        hideGuide();
    }

    @Override
    protected void initTheme() {
        ThemeManager.getInstance().dispatchTheme(this);
    }

    /**
     * Returns true when the user was sent to the login screen, meaning the caller should abandon
     * its action.
     */
    @Override
    public boolean ensureLoggedIn() {
        boolean needLogin = !BtApp.getUserManager().getUser().isLogin();
        if (needLogin) {
            Login.startActivity(this);
        }
        return needLogin;
    }

    @Override
    public boolean ensureLoggedInAgain() {
        boolean needLogin = !BtApp.getUserManager().getUser().isLogin();
        if (needLogin) {
            Login.startActivity(this);
        }
        return needLogin;
    }

    @Override
    public void applyTheme(int themeIndex) {
        if (isFinishing()) {
            return;
        }
        // Shares exposure bindings with the helper below through binder() so one apply() recolors
        // both sets of views.
        ExposureBinder exposureBinder = new ExposureBinder(getExDecorView());
        exposureBinder.viewBackground(IdRes.cC, ColorRes.a);
        exposureBinder.viewBackground(IdRes.ej, ColorRes.h);
        exposureBinder.viewBackground(IdRes.dP, ColorRes.a);
        exposureBinder.textColor(IdRes.ec, ColorRes.w);
        exposureBinder.textColor(IdRes.er, ColorRes.w);
        exposureBinder.textColor(IdRes.ep, ColorRes.w);
        exposureBinder.textColor(IdRes.dl, ColorRes.K);
        exposureBinder.textColor(IdRes.K, ColorRes.r);
        exposureBinder.textColor(IdRes.g, ColorRes.r);
        new ExposureHelper(this)
                .rootBackground(getExDecorView(), ColorRes.a)
                .viewBackground(IdRes.cQ, ColorRes.b)
                .textColor(IdRes.g, ColorRes.r)
                .textColor(IdRes.e, ColorRes.q)
                .imageDrawable(IdRes.cf, ColorRes.A)
                .imageDrawable(IdRes.ce, ColorRes.z)
                .imageDrawable(IdRes.cg, ColorRes.B)
                .binder(exposureBinder)
                .build()
                .apply(themeIndex);

        // In night mode a drawable is laid over the whole window; it must be cleared in day mode
        // or the overlay stays after switching back.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        if (ThemeManager.getInstance().isNightMode()) {
            //noinspection deprecation
            decorView.setForeground(getResources().getDrawable(DrawableIds.cR));
        } else {
            decorView.setForeground(null);
        }
    }

    @Override
    public void onBackPressed() {
        // ExitHelper decides whether this press exits and reports back through ExitListener.
        exitHelper.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before handleLaunchIntent because the intent handling touches the
        // presenter's views.
        setContentView(LayoutRes.v);
        handleLaunchIntent(true, getIntent());
        registerListeners();
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterListeners();
        hideGuide();
        // Destroying the home screen exits the app; the guide is dismissed first so its window is
        // not left attached.
        BtApp.exit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing false skips the tab reset and the guide, so only push and url launches act on a
        // reused screen.
        handleLaunchIntent(false, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshIfPending();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; it returns early for logged-out users.
        startRealtimeServices();
    }

    private void handleLaunchIntent(boolean onCreate, Intent launchIntent) {
        if (onCreate) {
            mainPresenter.resetTabs();
        }
        // A missing extra yields -1 and is handled like a plain launch.
        int launcherType = launchIntent.getIntExtra("launcherType", -1);
        if (launcherType == 1) {
            handlePushIntent(launchIntent);
        } else if (launcherType == 2) {
            String url = launchIntent.getStringExtra("url");
            if (!TextUtil.isEmpty((CharSequence) url)) {
                BrowserActivity.startActivity(this, url, "");
            }
        } else if (onCreate && shouldShowGuide()) {
            showGuide();
        }
    }

    /**
     * Login clears both badges by passing null packages; logout stops the message services before
     * clearing user state so no message arrives for a user who has gone.
     */
    void handleAccountAction(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.valrabex.bt.login".equals(action)) {
            GlobalFlags.loginStateChanged = true;
            mainPresenter.updateUser(BtApp.getUserManager().getUser());
            mainPresenter.showPersonalMsg((PersonalMsgPkg) null);
            mainPresenter.showGroupMsg((GroupMsgPkg) null);
            startRealtimeServices();
        } else if ("com.valrabex.bt.logout".equals(action)) {
            stopRealtimeServices();
            hideGuide();
            mainPresenter.resetTabs();
            mainPresenter.clearUserState();
        } else if ("com.valrabex.bt.user.change.info".equals(action)) {
            mainPresenter.updateUser(BtApp.getUserManager().getUser());
        }
    }

    private void handlePushIntent(Intent intent) {
        MiPushMsg miPushMsg = getPushMsg(intent);
        if (miPushMsg == null) {
            return;
        }
        // Compared case-insensitively; every other type goes to the generic router.
        if ("notice_list".equalsIgnoreCase(miPushMsg.getType())) {
            mainPresenter.openNoticeList(miPushMsg.getExtend());
        } else {
            SchemeLauncher.launchActivity(this, miPushMsg.getType(), miPushMsg.getExtend(), miPushMsg.getTitle());
        }
    }

    private MiPushMsg getPushMsg(Intent intent) {
        MiPushMsg miPushMsg = null;
        // Deserializing the extra can throw, for example on a class mismatch; the error is
        // reported and null returned, so the push is simply ignored.
        try {
            miPushMsg = (MiPushMsg) intent.getSerializableExtra("pushEntity");
        } catch (Throwable e) {
            StatAgent.reportError(BtApp.getAppContext(), e.getMessage() + " getMiPushMsg method");
        }
        return miPushMsg;
    }

    private void refreshIfPending() {
        if (pendingRefresh) {
            mainPresenter.refresh(true);
            // Cleared only after the refresh is issued, so a flag set during refresh() is not
            // lost.
            pendingRefresh = false;
        }
    }

    private void startRealtimeServices() {
        if (!BtApp.getUserManager().getUser().isLogin()) {
            return;
        }
        GroupMsgManager.getInstance().start();
        PersonalMsgManager.getInstance().refresh();
    }

    private void stopRealtimeServices() {
        GroupMsgManager.getInstance().stop();
        PersonalMsgManager.getInstance().stop();
    }

    private void checkUpdate() {
        //是否仅在WiFi环境下更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        //是否自动弹出提示
        UmengUpdateAgent.setUpdateAutoPopup(true);
        //不设置更新监听
        UmengUpdateAgent.setUpdateListener(null);
        //调用更新接口
        UmengUpdateAgent.update(getApplicationContext());
    }

    private void registerListeners() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bt.login");
        intentFilter.addAction("com.valrabex.bt.logout");
        intentFilter.addAction("com.valrabex.bt.user.change.info");
        registerReceiver(loginReceiver, intentFilter);
        GroupMsgManager.getInstance().register(this);
        PersonalMsgManager.getInstance().register(this);
        FollowManager.getInstance().register(this);
        ThemeManager.getInstance().register((ThemeChangeListener) this);
    }

    private void unregisterListeners() {
        unregisterReceiver(loginReceiver);
        GroupMsgManager.getInstance().unregister(this);
        PersonalMsgManager.getInstance().unregister(this);
        FollowManager.getInstance().unregister(this);
        ThemeManager.getInstance().unregister((ThemeChangeListener) this);
    }

    private void showGuide() {
        if (startupGuide == null) {
            startupGuide = new StartupGuide(this);
        }
        startupGuide.show();
    }

    /**
     * Dropping the reference makes the next showGuide build a fresh guide instead of reusing a
     * dismissed one.
     */
    private void hideGuide() {
        if (startupGuide != null) {
            startupGuide.dismiss();
        }
        startupGuide = null;
    }

    private boolean shouldShowGuide() {
        if (LogUtil.isDebug()) {
            LogUtil.debug("startTimes  : " + BtApp.getPrefs().getStartTimes() + "  sign : " + BtApp.getPrefs().isSigned());
        }
        // The guide shows only on the first start and only for users who have not signed.
        return BtApp.getPrefs().getStartTimes() == 1 && !BtApp.getPrefs().isSigned();
    }
}
