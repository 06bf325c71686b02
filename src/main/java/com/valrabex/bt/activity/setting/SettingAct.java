/*
 * Settings screen showing cache size, version, push and night-mode toggles, account state, and
 * links to other pages. Clicks are dispatched by view id in onClick. onCreate registers the
 * activity with ThemeManager, which onDestroy undoes, and loads recommended apps. initContentView
 * wires the views, hides features according to AppConfig flags and starts the cache-size task.
 * onThemeChanged restyles the listed views for a new theme. Account actions go through the Alibaba
 * LoginService session. Logout clears push aliases, QQ and SNS tokens, and the local account and
 * user settings before finishing. Push changes go out as HTTP tasks under fixed ids, so requests
 * for opposite directions do not run together.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.model.Session;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.personal.PersonalInterestInfoAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.setting.RecAppResult;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.theme.GuideBuilder;
import com.valrabex.bt.theme.MainTabListener;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.theme.view.ExDecorViewWrapper;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.push.MiPushReceiver;
import com.valrabex.bt.user.SystemApi;
import com.valrabex.bt.util.AnalyticsHelper;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.zsns.activity.SnsAuthHelper;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.AppInfoUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.tencent.connect.auth.QQAuth;
import com.umeng.update.UmengUpdateAgent;

public class SettingAct extends BtActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MainTabListener {

    /**
     * 缓存大小.
     */
    TextView cacheSizeText;

    /**
     * Created on the first showShareDialog call and reused afterwards.
     */
    private ShareDialog shareDialog;
    private TextView userPhoneText;
    private TextView userNameText;

    // HTTP 任务编号
    private final int httpTaskRecApps = 1;
    /**
     * Ids passed to executeHttpTask, isHttpTaskRunning and abortHttpTask. updatePushSwitch uses
     * them to keep the push-on and push-off requests mutually exclusive.
     */
    private final int httpTaskPushOn = 2;
    private final int httpTaskPushOff = 3;

    /**
     * The badgeUrl extra is read back when the achievement row is clicked. If it is missing or
     * empty, that click only logs the event.
     */
    public static void start(Activity activity, String achiveMentV1Url) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingAct.class);
        intent.putExtra("badgeUrl", achiveMentV1Url);
        activity.startActivity(intent);
    }

    /**
     * For a logged-in session the name shows the user's nick, or is cleared when getUser() returns
     * null. A null or logged-out session clears both texts.
     */
    void updateAccountInfo(Session session) {
        if (session != null && session.isLogin()) {
            userPhoneText.setText("");
            userNameText.setText(session.getUser() == null ? "" : session.getUser().nick);
        } else {
            userPhoneText.setText("");
            userNameText.setText("");
        }
    }

    private void updatePushSwitch(boolean pushSwitch) {
        // Nothing is sent while the network is unavailable, although onCheckedChanged has already
        // stored the local setting. If a request in the same direction is running it is left
        // alone; otherwise the opposite request is aborted first. For example, switching on and
        // then quickly off aborts task 2 and starts task 3.
        if (!NetworkUtils.isNetworkUnavailable()) {
            if (pushSwitch && !isHttpTaskRunning(httpTaskPushOn)) {
                abortHttpTask(httpTaskPushOff);
                executeHttpTask(httpTaskPushOn, SystemApi.activateDevice(pushSwitch), null);
            } else if (!pushSwitch && !isHttpTaskRunning(httpTaskPushOff)) {
                abortHttpTask(httpTaskPushOn);
                executeHttpTask(httpTaskPushOff, SystemApi.activateDevice(pushSwitch), null);
            }
        }
    }

    private void loadCacheSize() {
        CacheSizeTask cacheTask = new CacheSizeTask(this);
        // Called from initContentView only after cacheSizeText has been assigned.
        cacheTask.execute(new Void[0]);
    }

    private void clearCache() {
        ClearCacheTask clearCacheTask = new ClearCacheTask(this);
        clearCacheTask.execute(new Void[0]);
    }

    /**
     * The UmengUpdateAgent settings are static, so they are set again before every check. With
     * automatic popup off, UpdateListener receives the result.
     */
    private void checkForUpdate() {
        //1. 是否只有在wifi下才提示下载和安装
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        //2. 是否自动弹出对话框
        UmengUpdateAgent.setUpdateAutoPopup(false);
        //3. 下载监听
        UmengUpdateAgent.setDownloadListener(null);
        //4. 对话框监听
        UmengUpdateAgent.setDialogListener(null);
        //5. 更新回调监听
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
        //6. 执行操作
        UmengUpdateAgent.update(getApplicationContext());
    }

    /**
     * A missing LoginService makes the click do nothing. With a logged-in session a confirmation
     * dialog opens; otherwise the SDK login UI opens and reports to LoginResultCallback.
     */
    private void toggleLogin() {
        // 取出登陆服务
        LoginService loginService = AlibabaSDK.getService(LoginService.class);
        if (loginService != null) {
            // 防空判定
            Session session = loginService.getSession();
            if (session != null && session.isLogin()) {
                // 执行退出
                showLogoutDialog();
            } else {
                // 执行登陆
                loginService.showLogin(this, new LoginResultCallback(this));
            }
        }

    }

    /**
     * Local account data is cleared whether or not an Alibaba session exists. logoutSession
     * contacts the SDK only when it finds a logged-in session. In test mode LoginAct is opened
     * before this activity finishes.
     */
    private void logout() {
        if (AppConfig.isMiPushEnabled()) {
            MiPushReceiver.unsetAliasUserIdIfLogin(getApplicationContext());
        }

        QQAuth.createInstance(AppConfig.qqAppId, this).logout(getApplication());

        SnsAuthHelper.clearAuthCache();
        SnsAuthHelper.clearAccessTokens();

        BtApp.getAccount().clear();
        // uploadSettings is started before clearUserSettings runs.
        uploadSettings();
        BtApp.getSettings().clearUserSettings();
        logoutSession();
        AnalyticsHelper.setUserId(null);
        AccountManager.getInstance().logout();

        if (AppConfig.isTestMode()) {
            LoginAct.startAndForward(this);
        }


        // 执行退出
        finish();
    }

    private void showLogoutDialog() {
        DialogFactory.showUnbindWarningDialog(this,
                new DismissListener(this),
                new ClearCacheConfirmListener(this))
                .show();
    }

    /**
     * Does nothing when the LoginService is missing or the session is not logged in. The logout
     * result goes to LogoutListener.
     */
    final void logoutSession() {
        LoginService loginService = AlibabaSDK.getService(LoginService.class);
        Session session = loginService == null ? null : loginService.getSession();
        if (session != null && session.isLogin()) {
            loginService.logout(this, new LogoutListener(this));
        }
    }

    /**
     * Returns null when the LoginService is unavailable, which updateAccountInfo treats the same
     * as a logged-out state.
     */
    private Session getSession() {
        LoginService loginService = AlibabaSDK.getService(LoginService.class);
        return loginService == null ? null : loginService.getSession();
    }

    /**
     * Run once from onCreate under task id 1. RecAppCallback receives the response parsed as
     * RecAppResult.
     */
    private void loadRecommendedApps() {
        executeHttpTask(httpTaskRecApps, SystemApi.syncDownData(), new RecAppCallback(this, RecAppResult.class));
    }

    private void uploadSettings() {
        // This task is built and started directly instead of through executeHttpTask. It therefore
        // has no task id and cannot be aborted through abortHttpTask.
        HttpTask uploadSettingsTask = new HttpTask();
        uploadSettingsTask.setRunSilently(true);
        uploadSettingsTask.setRequest(HttpRequest.create());
        uploadSettingsTask.setListener(new FileDeleteCallback(this));
        uploadSettingsTask.start();
    }


    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = DialogFactory.showItemDialog(this, ShareDialog.TYPE_DEFAULT, new DismissDialogListener(this));
        }
        // The isShowing check keeps a visible, reused dialog from being shown again.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * A false value hides the view through EditTextUtils.goneView.
     */
    public void setViewVisibility(View view, boolean visibility) {
        if (visibility) {
            EditTextUtils.showView(view);
        } else {
            EditTextUtils.goneView(view);
        }
    }


    @Override
    public void onThemeChanged(int theme) {
        // Skipped once the activity is finishing. The listener stays registered until onDestroy,
        // so theme calls can still arrive during that time.
        if (!isFinishing()) {
            ExDecorViewWrapper exDecorViewWrapper = new ExDecorViewWrapper(getExDecorView());
            getTitleView().setBackgroundResource(ThemeColors.resolveResourceId(getTheme(), ThemeAttrs.titleBarBackground));
            // Each call pairs a view id with the theme attribute applied to it. The title
            // background is set separately above. The decor-view wrapper is added last, before
            // build and apply(theme).
            new GuideBuilder(this)
                    .background(getExDecorView(), ThemeAttrs.pageBackground)
                    .textColor(ViewIds.tv_title_middle, ThemeAttrs.titleTextColor)
                    .backgroundColor(ViewIds.sv_setting_content, ThemeAttrs.contentBackground)
                    .backgroundDrawable(ViewIds.tv_achievement, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.tv_edit_interest, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.tv_share_app, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.rl_clear_cache, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.tv_feedback, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.tv_faq, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.tv_join_us, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.rl_check_version, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.rl_push, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.tb_push, ThemeAttrs.toggleSelector)
                    .backgroundDrawable(ViewIds.rl_night_mode, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.tb_night_mode, ThemeAttrs.toggleSelector)
                    .backgroundDrawable(ViewIds.rl_taobao_account, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.ll_bottom_group, ThemeAttrs.groupBackground)
                    .backgroundDrawable(ViewIds.tv_bottom_item, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.rl_logout, ThemeAttrs.itemSelector)
                    .backgroundDrawable(ViewIds.ll_logout_group, ThemeAttrs.logoutBackground)
                    .textColor(ViewIds.tv_achievement, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_edit_interest, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_share_app, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_clear_cache_label, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_feedback, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_faq, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_join_us, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_check_version_label, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_push_label, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_night_mode_label, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tb_push, ThemeAttrs.titleTextColor)
                    .textColor(ViewIds.tb_night_mode, ThemeAttrs.titleTextColor)
                    .textColor(ViewIds.tv_taobao_account_state, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_bottom_label, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_bottom_item, ThemeAttrs.itemTextColor)
                    .textColor(ViewIds.tv_logout_label, ThemeAttrs.itemTextColor)
                    .backgroundColor(ViewIds.v_divider_top, ThemeAttrs.dividerColor)
                    .backgroundColor(ViewIds.v_push_divider, ThemeAttrs.dividerColor)
                    .backgroundColor(ViewIds.v_divider_bottom, ThemeAttrs.dividerColor)
                    .addWrapper(exDecorViewWrapper)
                    .build()
                    .apply(theme);
        }
    }


    /**
     * 初始化视图.
     */
    @Override
    protected void initContentView() {
        // Every clickable row shares this activity as its listener, and onClick tells the rows
        // apart by view id.
        findViewById(ViewIds.tv_achievement).setOnClickListener(this);

        findViewById(ViewIds.tv_edit_interest).setOnClickListener(this);
        findViewById(ViewIds.tv_share_app).setOnClickListener(this);

        View clearCacheLayout = findViewById(ViewIds.rl_clear_cache);
        clearCacheLayout.setOnClickListener(this);
        cacheSizeText = (TextView) clearCacheLayout.findViewById(ViewIds.tv_cache_size);
        // The cache size loads in a task started right after cacheSizeText is found, so the field
        // is set before the task begins.
        loadCacheSize();

        findViewById(ViewIds.tv_feedback).setOnClickListener(this);
        findViewById(ViewIds.tv_faq).setOnClickListener(this);

        TextView joinUsText = (TextView) findViewById(ViewIds.tv_join_us);
        joinUsText.setText(getString(StringRes.join_us_format, getString(StringRes.app_name)));
        joinUsText.setOnClickListener(this);
        // Rows controlled by AppConfig flags are still wired to listeners but are hidden when
        // their flag is off.
        setViewVisibility(joinUsText, AppConfig.joinUsEnabled);

        View versionLayout = findViewById(ViewIds.rl_check_version);
        versionLayout.setOnClickListener(this);
        TextView versionText = (TextView) versionLayout.findViewById(ViewIds.tv_version);
        versionText.setText(getString(StringRes.version_format, AppInfoUtils.getVersionName()));

        setViewVisibility(findViewById(ViewIds.v_new_version_tip), AppConfig.newVersionTipEnabled);

        View pushLayout = findViewById(ViewIds.rl_push);
        setViewVisibility(pushLayout, AppConfig.pushSettingEnabled);
        setViewVisibility(findViewById(ViewIds.v_push_divider), AppConfig.pushSettingEnabled);
        ToggleButton pushSwitchBtn = (ToggleButton) pushLayout.findViewById(ViewIds.tb_push);
        // The saved state is applied before the listener is attached. Restoring it therefore does
        // not fire onCheckedChanged or send a push request.
        pushSwitchBtn.setChecked(BtApp.getSettings().isPushEnabled());
        pushSwitchBtn.setOnCheckedChangeListener(this);

        ToggleButton dayNightBtn = (ToggleButton) findViewById(ViewIds.tb_night_mode);
        // The same order keeps the initial check from calling switchTheme.
        dayNightBtn.setChecked(ThemeManager.getInstance().isNightMode());
        dayNightBtn.setOnCheckedChangeListener(this);

        View loginLayout = findViewById(ViewIds.rl_taobao_account);
        loginLayout.setOnClickListener(this);

        setViewVisibility(loginLayout, AppConfig.taobaoLoginEnabled);
        setViewVisibility(findViewById(ViewIds.v_taobao_account_divider), AppConfig.taobaoLoginEnabled);

        userPhoneText = (TextView) loginLayout.findViewById(ViewIds.tv_taobao_account_state);
        userNameText = (TextView) loginLayout.findViewById(ViewIds.tv_taobao_nick);
        // Fills the account texts from the current session when the screen is set up.
        updateAccountInfo(getSession());
        findViewById(ViewIds.rl_logout).setOnClickListener(this);
    }

    /**
     * 初始化数据.
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始化标题栏.
     */
    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        TextView tvtitle = addTitleMiddleTextView("");
        // This id lets onThemeChanged find the title view as tv_title_middle.
        tvtitle.setId(ViewIds.tv_title_middle);
        TypefaceManager.applyRegular(tvtitle);
        tvtitle.setOnClickListener(new SettingToastClickListener(this));
        // A tap shows app info through SettingToastClickListener, and a long press goes to
        // DebugLongClickListener.
        tvtitle.setOnLongClickListener(new DebugLongClickListener(this));
        tvtitle = addTitleRightTextView("", new ContributeClickListener(this));
        TypefaceManager.applyRegular(tvtitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the Alibaba SDK's CallbackContext only when data is not null.
        if (data != null) {
            CallbackContext.onActivityResult(requestCode, resultCode, data);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 事件群定义
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Event Process.
     */
    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this,buttonView, isChecked);
        // The push setting is always stored locally first. Starting or stopping the MiPush service
        // and updating the server happen only when MiPush is enabled.
        if (buttonView.getId() == ViewIds.tb_push) {
            BtApp.getSettings().setPushEnabled(isChecked);
            if (AppConfig.isMiPushEnabled()) {
                if (isChecked) {
                    MiPushReceiver.startPushService(getApplicationContext());
                } else {
                    MiPushReceiver.stopPushService(getApplicationContext());
                }
                updatePushSwitch(isChecked);
            }
        } else if (buttonView.getId() == ViewIds.tb_night_mode) {
            ThemeManager.getInstance().switchTheme(this);
            onUmengEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_SETTING_NIGHT_SWIFT");// 设置夜间模式
        }
    }

    /**
     * Event Process.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == ViewIds.tv_achievement) {
            // The URL comes from the extra set by start. The event is logged even when no page
            // opens.
            String url = getIntent().getStringExtra("badgeUrl");
            if (!StringUtils.isEmpty(url)) {
                BrowserActivity.startActivity(this, url);
            }
            onUmengEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_SETTING_ACHIEVEMENT");// 个人中心-设置-成就
        } else if (v.getId() == ViewIds.tv_edit_interest) {
            PersonalInterestInfoAct.launchEdit(this);
            onUmengEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_SETTING_EDIT_INTEREST");
        } else if (v.getId() == ViewIds.tv_share_app) {
            showShareDialog();
            onUmengEvent("click_APPSHAR");
        } else if (v.getId() == ViewIds.rl_clear_cache) {
            clearCache();
            onUmengEvent("click_ClearCache");
        } else if (v.getId() == ViewIds.tv_feedback) {
            FeedbackActivity.start(this);
            onUmengEvent("clickFeedback");
        } else if (v.getId() == ViewIds.tv_faq) {
            BrowserActivity.startActivity(this, "http://m.app.example/appview/app_help.html", "");
            onUmengEvent("click_FAQ");
        } else if (v.getId() == ViewIds.tv_join_us) {
            BrowserActivity.startActivity(this, "http://m.app.example/appview/jobs.html", "");
            onUmengEvent("click_JoinUs");
        } else if (v.getId() == ViewIds.rl_check_version) {
            checkForUpdate();
            onUmengEvent("click_CheckVersion");
        } else if (v.getId() == ViewIds.rl_taobao_account) {
            toggleLogin();
            onUmengEvent("");
        } else if (v.getId() == ViewIds.rl_logout) {
            // logout calls finish, but the method continues, so the event below is still logged.
            logout();
            onUmengEvent("click_LoginOut");
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 系统生命周期方法定义
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_setting);
        // The listener is added here and removed in onDestroy, so its registration lasts exactly
        // as long as the activity.
        ThemeManager.getInstance().addListener((MainTabListener) this);
        // Recommended apps are requested once for each creation of the activity.
        loadRecommendedApps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().removeListener((MainTabListener) this);
    }

}
