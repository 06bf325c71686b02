package com.valrabex.BanTang.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.ImageLoadListener;
import com.rentalor.exit.ExitHelper;
import com.rentalor.exit.ExitListener;
import com.rentalor.util.DebugUtils;
import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.Login;
import com.valrabex.BanTang.activity.personal.PersonalityAct;
import com.valrabex.BanTang.activity.web.BrowserActivity;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.pesonal.PersonalUnreadMsg;
import com.valrabex.BanTang.dialog.sign.SignInDialog;
import com.valrabex.BanTang.push.MiPushMsg;
import com.valrabex.BanTang.util.LinkRouter;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.stat.StatAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainFraAct extends JzydFragmentActivity implements ImageLoadListener, ExitListener, MainView {
    private final int defaultLauncherType = 1;
    MainViewController viewController;
    private ExitHelper exitHelper;

    @Override
    protected void initData() {
        exitHelper = new ExitHelper();
        exitHelper.setListener(this);
    }

    @Override
    protected void initTitleView() {
        configTitleBar(true, false);
    }

    @Override
    protected void initContentView() {
        viewController = new MainViewController(this, findViewById(R.id.flRoot));
        viewController.setMainView(this);
        viewController.setUser(BanTangApp.getUserManager().getUser());
    }

    @Override
    public boolean requireLogin() {
        if (!BanTangApp.getUserManager().getUser().isLogin()) {
            Login.start(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean requireLoginForAction() {
        if (!BanTangApp.getUserManager().getUser().isLogin()) {
            Login.start(this);
            return true;
        }
        return false;
    }

    public MiPushMsg getPushMsg() {
        MiPushMsg entity;
        try {
            entity = (MiPushMsg) getIntent().getSerializableExtra("pushEntity");
        } catch (Throwable e) {
            StatAgent.reportError(BanTangApp.getContext(), e.getMessage());
            entity = null;
        }
        return entity;
    }

    public static void sendPostAddBroadcast(Activity context) {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.post.add");
        AppFlags.postAdded = true;
        context.sendBroadcast(intent);
    }

    public static void startWithUrl(Activity context, String url) {
        Intent starter = new Intent();
        starter.setClass(context, MainFraAct.class);
        starter.putExtra("launcherType", 2);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    public static void startFromPush(Context context, MiPushMsg entity) {
        Intent starter = new Intent();
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.setClass(context, MainFraAct.class);
        starter.putExtra("launcherType", 1);
        starter.putExtra("pushEntity", entity);
        context.startActivity(starter);
    }

    private void handleLaunch(boolean refreshData, Intent intent) {
        boolean refreshFra = refreshData;
        if (refreshFra)
            viewController.refreshFragments();

        int type = intent.getIntExtra("launcherType",-1);
        if (type == 1) {
            MiPushMsg entity = getPushMsg();
            if (entity != null) {
                LinkRouter.route(this, entity.getType(), entity.getExtend(), entity.getTitle());
            }
        } else if (type == 2) {
            String url = intent.getStringExtra("url");
            if (!StringUtil.isEmpty(url))
                BrowserActivity.startActivity(this, url, "");
        } else {
            if (refreshData) {
                boolean personalFragment = openPersonalityIfNeeded();
                if (!personalFragment)
                    showSignInIfNeeded();
            }
        }
    }

    public static void startMain(Activity context) {
        Intent starter = new Intent();
        starter.setClass(context, MainFraAct.class);
        starter.putExtra("launcherType", 0);
        context.startActivity(starter);
    }


    private void refreshUnread() {
        if (isHttpTaskRunning(1))
            abortHttpTask(1);

        if (BanTangApp.getUserManager().getUser().isLogin()) {
            executeHttpTask(1, ApiUrls.getUnreadMsgRequest(), new MainUnreadCallback(this, PersonalUnreadMsg.class));
        }
    }

    // called by the broadcast receiver for login, logout, post and user info changes
    void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.valrabex.bantang.login".equals(action)) {
                AppFlags.loginChanged = true;
                viewController.setUser(BanTangApp.getUserManager().getUser());
                viewController.switchTab(0);
                refreshUnread();
            } else if ("com.valrabex.bantang.logout".equals(action)) {
                viewController.setUser(BanTangApp.getUserManager().getUser());
                viewController.switchTab(0);
                viewController.refreshFragments();
            } else if (intent.getAction().equals("com.valrabex.bantang.post.add")) {
                viewController.setPostAdded(true);
            } else if ("com.valrabex.bantang.user.change.info".equals(action)) {
                viewController.setUser(BanTangApp.getUserManager().getUser());
            }
        }
    }

    @Override
    public void onExit(boolean isOn) {
        if (isOn)
            showToast(R.string.toast_exit_tip);
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatAgent.init(BanTangApp.getStatConfig());
        setContentView(R.layout.act_main);
        handleLaunch(true, getIntent());
        registerLoginReceiver();
        checkUpdate();
        refreshUnread();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunch(false, intent);
    }

    @Override
    public void onLoadUpdate(String imgUrl, int percent) {
    }

    @Override
    public void onLoadProgress(String imgUrl, int percent) {
    }

    @Override
    public void onLoadFinished(String imgUrl, boolean success) {
        if (isFinishing())
            return;

        if (success && BanTangApp.getLaunchConfig().getStartTimes() == 1) {
            SignInDialog dialog = new SignInDialog(this, imgUrl);
            dialog.setListener(new SignInDialogListener(this));
            dialog.show();
            BanTangApp.getLaunchConfig().setStartTimes(3);
        }
    }

    @Override
    public void onBackPressed() {
        exitHelper.onBackPressed();
    }

    private void checkUpdate() {
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.update(getApplicationContext());
    }

    private void showSignInIfNeeded() {
        if (DebugUtils.isDebug())
            DebugUtils.log("startTimes  : " + BanTangApp.getLaunchConfig().getStartTimes() + "  sign : " + BanTangApp.getLaunchConfig().isSigned());
        if (BanTangApp.getLaunchConfig().getStartTimes() == 1 && !BanTangApp.getLaunchConfig().isSigned())
            AsyncImageView.getLoader().load(BanTangApp.getLaunchConfig().getSignImageUrl(), this);
    }

    private boolean openPersonalityIfNeeded() {
        boolean personalFragment;
        if (BanTangApp.getUserManager().isNeedPersonality()) {
            PersonalityAct.start(this);
            BanTangApp.getUserManager().setNeedPersonality(false);
            personalFragment = true;
        } else {
            personalFragment = false;
        }
        return personalFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewController.onResume();
    }

    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bantang.login");
        intentFilter.addAction("com.valrabex.bantang.logout");
        intentFilter.addAction("com.valrabex.bantang.post.add");
        intentFilter.addAction("com.valrabex.bantang.user.change.info");
        registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainFraAct.this.unregisterReceiver(loginReceiver);
        BanTangApp.releaseResources();
    }

    private BroadcastReceiver loginReceiver = new MainActReceiver(this);
}
