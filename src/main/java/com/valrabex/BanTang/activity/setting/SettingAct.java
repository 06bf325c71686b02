/*
 * Builds the settings screen. initContentView looks up the rows, wires their clicks to onClick,
 * and fills the push switch, the version label and the Taobao login labels. onCreate creates the
 * QQ auth object and requests the recommendation list, which is handed to RecommendsCallback.
 * onClick branches on the view id to share, clear the cache, open feedback or web pages, check for
 * updates, switch the Taobao account or log out. The cacheSize field, the recommends list and the
 * handler are shared with helper classes built with this activity, and logout depends on qqAuth,
 * which exists only after onCreate has run.
 */
package com.valrabex.BanTang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.AppUtil;
import com.rentalor.util.FileUtil;
import com.rentalor.util.FileUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.web.BrowserActivity;
import com.valrabex.BanTang.bean.setting.Recommend;
import com.valrabex.BanTang.bean.setting.Recommends;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.dialog.ShareDialog;
import com.valrabex.BanTang.api.CategoryApi;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.BanTang.push.MiPushReceiver;
import com.valrabex.lib.activity.JzydActivity;
import com.tencent.connect.auth.QQAuth;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class SettingAct extends JzydActivity implements View.OnClickListener {

    private LinearLayout shareAppLayout;
    private LinearLayout feedBackLayout;
    private LinearLayout faqLayout;
    private LinearLayout clearCacheLayout;
    private LinearLayout checkVersionLayout;
    private LinearLayout taobaoLayout;
    private LinearLayout joinLayout;
    private LinearLayout recommendLayout;
    private LinearLayout contentLayout;

    TextView cacheSizeText;
    TextView taobaoNickText;
    private TextView taobaoMsgText;

    private Switch broadcastSwitch;

    private LinearLayout logoutLayout; // 退出登录

    private ShareDialog shareDialog;

    private QQAuth qqAuth;

    /**
     * Recommendation entries read by showRecommends; null or empty hides the whole recommend
     * section.
     */
    ArrayList<Recommend> recommends;
    private TextView moreText;
    private View moreLine;
    /**
     * Size of the cache directory as returned by FileUtil.getDirSize; written by calcCacheSize.
     */
    long cacheSize;

    public static void start2(Activity act) {
        final Intent intent = new Intent();
        intent.setClass(act, SettingAct.class);
        act.startActivity(intent);
    }

    /**
     * Handler bound to this activity; onDestroy removes its pending what=1 messages so none are
     * delivered after the activity is gone.
     */
    Handler handler = new SettingHandler(this);

    /**
     * Despite its name, this only starts a CacheSizeTask bound to this activity; the
     * recommendation request itself is made in onCreate.
     */
    private void loadRecommends() {
        new CacheSizeTask(this).start();
    }

    /**
     * calculate cacheSize of FileUtils.getCacheDir()
     */
    final void calcCacheSize() {
        // Stores the result in the field instead of returning it, so callers read it afterwards
        // from cacheSize.
        cacheSize = FileUtil.getDirSize(FileUtils.getCacheDir());
    }

    /**
     * 发送登出广播
     */
    private void sendLogoutBroadcast() {
        Intent mIntent = new Intent();
        // Receivers must register for this exact action string; the msg extra is always empty
        // here.
        mIntent.setAction("com.valrabex.bantang.logout");
        mIntent.putExtra("msg", "");
        sendBroadcast(mIntent);
    }

    /**
     * check Umeng Update
     */
    private void checkUpdate() {
        // These are static calls, so the settings are global rather than per activity: check on
        // any network, no automatic popup, no download or dialog listeners, and results go to
        // UpdateListener.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setDownloadListener(null);
        UmengUpdateAgent.setDialogListener(null);
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
        UmengUpdateAgent.update(this.getApplicationContext());
    }

    /**
     * 填充数据
     */
    public void showRecommends() {
        if (recommends != null && recommends.size() > 0) {
            // Old rows are cleared first so that calling this again does not duplicate them.
            contentLayout.removeAllViews();
            for (int i = 0; i < recommends.size(); i++) {
                // At most three rows are built. On reaching index 3 the more label and its divider
                // appear and the loop stops, so 5 entries give 3 rows plus more, while 2 entries
                // give 2 rows and leave the more label as it was.
                if (i == 3) {
                    moreText.setVisibility(View.VISIBLE);
                    moreLine.setVisibility(View.VISIBLE);
                    break;
                }
                View view = this
                        .getLayoutInflater()
                        .inflate(R.layout.item_recommend,
                                null);
                AsyncImageView asyImg = (AsyncImageView) view.findViewById(R.id.asyIcon);
                TextView tvSlogan = (TextView) view.findViewById(R.id.tvDes);
                Recommend recommend = recommends.get(i);
                asyImg.loadImage(recommend.getPic(), R.color.app_bg_image_gray);
                tvSlogan.setText(recommend.getSlogan());
                // Each row's listener keeps its own Recommend, so a click acts on that entry.
                view.setOnClickListener(new RecommendClickListener(this, recommend));
                contentLayout.addView(view);
            }
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    public void showShareDialog() {
        // The dialog is created once and reused; later calls only show it again if it is not
        // already visible.
        if (shareDialog == null) {
            shareDialog = DialogUtil.createShareDialog(
                    this, ShareDialog.SHARE_APP, new ShareCallback(this));
            shareDialog.setUrl("http://m.appsite.example/");
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    protected void initContentView() {
        shareAppLayout = (LinearLayout) findViewById(R.id.linShareApp);
        feedBackLayout = (LinearLayout) findViewById(R.id.linFeedBack);
        logoutLayout = (LinearLayout) findViewById(R.id.linLogout);
        clearCacheLayout = (LinearLayout) findViewById(R.id.linClearCache);
        faqLayout = (LinearLayout) findViewById(R.id.linFAQ);
        checkVersionLayout = (LinearLayout) findViewById(R.id.linCheckVersion);
        taobaoLayout = (LinearLayout) findViewById(R.id.linTaobao);
        joinLayout = (LinearLayout) findViewById(R.id.linJoin);
        recommendLayout = (LinearLayout) findViewById(R.id.linRecommend);
        contentLayout = (LinearLayout) findViewById(R.id.linContent);
        broadcastSwitch = (Switch) findViewById(R.id.swBrocast);
        moreLine = findViewById(R.id.tvMoreline);
        moreText = (TextView) findViewById(R.id.tvMore);
        moreText.setOnClickListener(new MoreClickListener(this));
        // The checked state is set before the listener is attached, so restoring it does not fire
        // BroadcastCheckListener.
        broadcastSwitch.setChecked(BanTangApp.getInstance().isPushEnabled());
        broadcastSwitch.setOnCheckedChangeListener(new BroadcastCheckListener(this));
        cacheSizeText = (TextView) findViewById(R.id.tvTotleCacheSize);
        // Runs only after cacheSizeText has been assigned on the line above.
        loadRecommends();
        TextView tvVersion = (TextView) findViewById(R.id.tvCurVersion);
        taobaoNickText = (TextView) findViewById(R.id.tvTaobao);
        taobaoMsgText = (TextView) findViewById(R.id.tvTaobaoMsg);
        tvVersion.setText(getString(R.string.fmt_cur_version, AppUtil.getVersionName()));
        shareAppLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        taobaoLayout.setOnClickListener(this);
        joinLayout.setOnClickListener(this);
        joinLayout.setOnLongClickListener(new JoinLongClickListener(this));

        // 淘宝登录
        try {
            // Any exception from the SDK is swallowed, leaving the Taobao labels at their layout
            // defaults.
            LoginService loginService = AlibabaSDK
                    .getService(LoginService.class);

            // A live session sets the label to account switching and shows the nick; otherwise
            // only the quick-login label is set.
            if (loginService.getSession().isLogin()) {
                taobaoMsgText.setText("切换淘宝帐号");
                taobaoNickText.setText(loginService.getSession().getUser().nick);
            } else {
                taobaoMsgText.setText("淘宝快捷登陆");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        TextView tv = addTitleMiddleTextView("设  置");
        FontHelper.applyTitleFont(tv);
        addTitleLeftImageView(R.drawable.ic_back, new BackClickListener(this));
        tv = addTitleRightTextView("投稿", new PublishClickListener(this));
        FontHelper.applyTitleFont(tv);
    }

    @Override
    public void onBackPressed() {
        finish();
        //umeng event
        onUmengEvent("clickBackToIndexFromPersonalCenter");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linShareApp:
                showShareDialog();
                //umeng event
                onUmengEvent("click_APPSHAR");
                break;
            case R.id.linClearCache:
                try {
                    // If deletion throws, the toast, the 0 M label and the event are all skipped,
                    // so the old size stays on screen.
                    FileUtil.deleteDir(FileUtils.getCacheDir());
                    ToastUtil.show("清除成功");
                    cacheSizeText.setText("0 M");
                    //umeng event
                    onUmengEvent("click_ClearCache");
                } catch (Exception e) {
                }
                break;
            case R.id.linFeedBack:
                FeedbackActivity.start(this);
                //umeng event
                onUmengEvent("clickFeedback");
                break;
            case R.id.linFAQ:
                BrowserActivity.startActivity(this, "http://m.appsite.example/appview/app_help.html", "常见问题");
                //umeng event
                onUmengEvent("click_FAQ");
                break;
            case R.id.linJoin:
                BrowserActivity.startActivity(this, "http://m.appsite.example/appview/jobs.html", "加入我们");
                //umeng event
                onUmengEvent("click_JoinUs");
                break;
            case R.id.linCheckVersion:
                checkUpdate();
                //umeng event
                onUmengEvent("click_CheckVersion");
                break;
            case R.id.linTaobao:
                showLogin(v);
                //umeng event
                onUmengEvent("click_TaobaoID");
                break;
            case R.id.linLogout:
                // Logout order: the push alias is unset first, while user info and account are
                // still in place. Then local user data and the account are cleared, QQ is logged
                // out, the logout broadcast is sent and the screen closes.
                MiPushReceiver.unsetAliasUserIdIfLogin(getApplicationContext());
                BanTangApp.getInstance().clearUserInfo();
                BanTangApp.getAccountManager().clearAccount();
                //退出QQ登录
                qqAuth.logout(this);
                sendLogoutBroadcast();
                finish();
                //umeng event
                onUmengEvent("click_LoginOut");
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        // Must exist before any logout click, because the logout branch of onClick calls
        // qqAuth.logout.
        qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this);
        // Request id 0; the parsed Recommends result is handled by RecommendsCallback.
        executeHttpTask(0, CategoryApi.getRecommendUrl(), new RecommendsCallback(this, Recommends.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
    }

    /** 淘宝登陆 */
    public void showLogin(View v) {
        try {
            LoginService loginService = AlibabaSDK.getService(LoginService.class);
            // Any current Taobao session is ended and the nick cleared before the login UI opens,
            // so this row works as an account switch. LoginListener receives the result, and SDK
            // errors are swallowed.
            loginService.logout(this, null);
            taobaoNickText.setText("");
            loginService.showLogin(this, new LoginListener(this));
        } catch (Exception e) {
        }
    }
}
