/*
 * Social login screen offering Weixin, QQ and Weibo sign-in, plus a link to the phone login
 * screen. Each provider button creates a loading dialog and gets the provider's token and profile
 * by its own route. Weixin uses a code read back in onResume and exchanged for a token, QQ uses
 * the Tencent SDK and its listener, and Weibo uses onActivityResult followed by a users/show
 * request. The profile is kept in fields (weiboUser, weixinInfo, qqUserInfo) that the matching
 * submit method reads, and each submit does nothing while its field is null. Every submit path
 * ends in postLogin, which sends a single socialLogin request handled by LoginResultCallback.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.rentalor.util.DisplayInfo;
import com.rentalor.util.ToastUtil;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.personal.PersonalityAct;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.manager.ActivityStack;
import com.valrabex.BanTang.weibo.BantangWeibo;
import com.valrabex.BanTang.wxapi.WXEntryActivity;
import com.valrabex.BanTang.wxapi.WeixinPersonalInfo;
import com.valrabex.lib.activity.JzydActivity;
import com.valrabex.lib.zsns.api.AvatarRequests;
import com.valrabex.lib.zsns.session.QqSession;
import com.valrabex.lib.zsns.session.SocialAccount;
import com.valrabex.lib.zsns.session.WeixinSession;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class Login extends JzydActivity implements View.OnClickListener {

    /**
     * Created in initData and given every activity result in onActivityResult, so the Tencent SDK
     * sees its login replies.
     */
    private Tencent tencent;

    private Dialog loadingDialog;

    QQAuth qqAuth;

    User weiboUser;

    WeixinPersonalInfo weixinInfo;

    JSONObject qqUserInfo;

    /**
     * Set when the Weixin screen is launched and cleared once onResume sends the token request. It
     * keeps onResume from acting on a stored code unless a Weixin login was started from this
     * screen.
     */
    private boolean weixinPending = false;

    /**
     * Builds the sns/userinfo request from an access token and an openid.
     */
    public static HttpRequest buildWeixinUserInfoRequest(final String access,
                                                         final String openId) {
        HttpRequest request = HttpRequest.create(
                "https://api.weixin.qq.com/", "sns/userinfo");
        request.addParam("openid", openId);
        request.addParam("access_token", access);

        return request;
    }

    /**
     * Builds the OAuth token exchange for a Weixin authorization code, with grant_type fixed to
     * authorization_code.
     */
    public static HttpRequest buildWeixinTokenRequest(final String appId,
                                                      final String secret, final String code) {
        HttpRequest request = HttpRequest.create(
                "https://api.weixin.qq.com/", "sns/oauth2/access_token");
        request.addParam("appid", appId);
        request.addParam("secret", secret);
        request.addParam("code", code);
        request.addParam("grant_type", "authorization_code");

        return request;
    }

    public static void start(Activity aty) {
        startLogin(aty, true);
    }

    /**
     * needCollect is read back in handleFirstLogin: start passes true and startWithoutCollect
     * passes false. The slide-in animation pairs with the slide-out in onBackPressed.
     */
    private static void startLogin(Activity aty, boolean needCollect) {
        Intent intent = new Intent();
        intent.setClass(aty, Login.class);
        intent.putExtra("needCollect", needCollect);
        aty.startActivity(intent);
        aty.overridePendingTransition(R.anim.push_enter_bottom_in, R.anim.push_exit_stop);
    }

    /**
     * The Chinese male and female strings map to "1" and "2", and anything else stays "0". City
     * and province default to empty. A JSON read that fails keeps what was read before it: for
     * example, a missing province leaves city set and gender at "0".
     */
    private void submitQQLogin(com.valrabex.BanTang.bean.User user) {
        if (qqUserInfo != null) {
            String gender = "0";
            String city = "";
            String province = "";
            try {
                city = qqUserInfo.getString("city");
                province = qqUserInfo.getString("province");

                if ("男".equals(qqUserInfo.get("gender")))
                    gender = "1";
                else if ("女".equals(qqUserInfo.get("gender")))
                    gender = "2";
            } catch (Exception ignored) {

            }

            postLogin(user.getAccess_token(), gender, "", province, city, "",
                    "", "", "", "", "", "", "", "", "");
        }
    }

    /**
     * Builds an avatar request from the account's token, the uid and the raw image bytes, and runs
     * it without a callback.
     */
    private void uploadAvatar(SocialAccount account, String uid, byte[] data) {
        HttpTask task = new HttpTask();
        task.setRequest(AvatarRequests.build(account.getAccessToken(), uid,
                data));
        task.execute();
    }

    /**
     * Every social login funnels through here. Arguments must keep ApiUrls.socialLogin's order,
     * absent fields are passed as empty strings, and the task id is 2.
     */
    private void postLogin(String socialAccessToken, String gender,
                           String birthDay, String province, String city, String location,
                           String account, String description, String url, String followers,
                           String friendsCount, String statusCount, String favouritesCount,
                           String blogIntroduction, String version) {
        executeHttpTask(
                2,
                ApiUrls.socialLogin(socialAccessToken, gender, birthDay,
                        province, city, location, account,
                        description, url, followers, friendsCount,
                        statusCount, favouritesCount, blogIntroduction, version),
                new LoginResultCallback(this, Result.class));
    }

    /**
     * Runs only while BanTangApp reports no share yet. The flag is set to true after the attempt
     * even when building or running the share throws, so a failed share is not retried.
     */
    final void shareOnFirstLaunch() {
        if (!BanTangApp.getInstance().hasShared()) {
            // 第一次分享
            // 预设分享
            try {
                String content = getString(R.string.share_app_text)
                        + getString(R.string.share_stand);
                SocialAccount account = SocialAccount.load(this);
                account.setText(content);
                account.setImageUrl("resource://2130838012");
                ShareTask sTask = new ShareTask(this, account);
                sTask.execute();
            } catch (Exception ignored) {

            }

            BanTangApp.getInstance().setShared(true);
        }
    }

    public static void startWithoutCollect(Activity aty) {
        startLogin(aty, false);
    }

    /**
     * Uses the same action string as LoginAct.notifyLoggedIn, so one receiver filter covers both
     * login paths.
     */
    final void sendLoginBroadcast() {
        // 发广播通知其它界面
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.login");
        intent.putExtra("msg", "");
        sendBroadcast(intent);
    }

    /**
     * Weixin gender is passed exactly as getSex returns it, without the remapping done on the QQ
     * and Weibo paths.
     */
    private void submitWeixinLogin(com.valrabex.BanTang.bean.User user) {
        if (weixinInfo != null) {
            postLogin(user.getAccess_token(), weixinInfo.getSex(),
                    "", weixinInfo.getProvince(), weixinInfo
                            .getCity(), "", "", "",
                    "", "", "", "", "", "", "");
        }
    }

    /**
     * Acts only on a first login. With needCollect true, which is also the default when the extra
     * is absent, it opens PersonalityAct; otherwise it records that interest collection was
     * skipped.
     */
    final void handleFirstLogin() {
        if (BanTangApp.getInstance().getCurrentUser().isFirstLogin()) {
            if (getIntent().getBooleanExtra("needCollect", true)) {
                PersonalityAct.start(this);
            } else {
                // 本机首次登录时没采集兴趣
                BanTangApp.getInstance().setCollectSkipped(true);
            }
        }
    }

    /**
     * Weibo gender "m" becomes "1", "f" becomes "2", and anything else stays "0". Numeric fields
     * become strings by concatenation with "", so followers_count 120 is sent as "120".
     */
    final void submitWeiboLogin(com.valrabex.BanTang.bean.User user) {
        if (weiboUser != null) {
            String gender = "0";

            if ("m".equals(weiboUser.gender))
                gender = "1";
            else if ("f".equals(weiboUser.gender))
                gender = "2";

            postLogin(user.getAccess_token(), gender, "", ""
                            + weiboUser.province, "" + weiboUser.city,
                    weiboUser.location, "", weiboUser.description, weiboUser.url,
                    "" + weiboUser.followers_count, ""
                            + weiboUser.friends_count, "", "", "", "");
        }
    }

    /**
     * Any exception from dismiss is swallowed, so callers can invoke this at any point without
     * guarding.
     */
    final void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A single listener instance is reused for every Weibo request made from this screen.
     */
    private RequestListener weiboListener = new WeiboRequestListener(this);

    /**
     * Without a stored QQ token, or without a logged-in current user, it starts a fresh QQ login.
     * Otherwise it divides expiresAt minus now by 1000, truncating toward zero. A difference of
     * -1500 ms gives -1, which sets the stored token and openid on the Tencent instance. A
     * difference of -500 ms gives 0, which starts a fresh login through toggleQQSession.
     */
    private void loginQQ() {
        loadingDialog.show();
        QqSession session = QqSession.load(getApplicationContext());
        com.valrabex.BanTang.bean.User loginUser = BanTangApp.getInstance().getCurrentUser();
        if (session.getAccessToken() == null || "".equals(session.getAccessToken()) ||
                loginUser == null || !loginUser.isLogin()) {
            //没有token或者没有登陆，直接拉起登陆界面
            toggleQQSession();
        } else {
            //判断token是否过期
            if ((session.getExpiresAt() - System.currentTimeMillis()) / 1000L < 0) {
                tencent.setAccessToken(session.getAccessToken(), ""
                        + session.getExpiresAt());
                tencent.setOpenId(session.getOpenId());
            } else {
                toggleQQSession();
            }
        }
        onUmengEvent("click_QQLOGIN");
    }

    /**
     * weixinPending is set before WXEntryActivity is launched, so onResume picks up the Weixin
     * code when this screen comes back.
     */
    private void loginWeixin() {
        weixinPending = true;
        loadingDialog.show();
        BanTangApp.getInstance().setLoginType("weixin");
        WXEntryActivity.startActivity(Login.this, true);
    }

    /**
     * Request code 1 is the one onActivityResult treats as the Weibo authorization result.
     */
    private void loginWeibo() {
        loadingDialog.show();
        BanTangApp.getInstance().setLoginType("sina");
        BantangWeibo.login(Login.this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback",
                true, 1);
    }

    /**
     * QQ登录
     */
    public void toggleQQSession() {
        // Starts a QQ login; with a valid session it logs out first and then starts the login.
        if (!qqAuth.isSessionValid()) {
            qqAuth.login(this, "all", new QqLoginListener(this));
        } else {
            qqAuth.logout(this);
            qqAuth.login(this, "all", new QqLoginListener(this));
        }
    }

    /**
     *
     * @param path
     *            路径
     * @param parameters
     *            参数
     * @param httpMethod
     *            方法
     * @param listener
     *            监听器
     * @param accessToken
     *            Token
     */
    protected void requestWeibo(String path, WeiboParameters parameters,
                                String httpMethod, RequestListener listener, String accessToken) {
        // Does nothing unless the token, path, parameters, method and listener are all present.
        // The token is put into the caller's WeiboParameters object, so that object is changed.
        if (accessToken != null && !TextUtils.isEmpty(path) && parameters != null
                && !TextUtils.isEmpty(httpMethod) && listener != null) {
            parameters.put("access_token", accessToken);
            new AsyncWeiboRunner(this).requestAsync(path, parameters, httpMethod,
                    listener);
        }
    }

    @Override
    protected void initContentView() {
        // When the status bar is translucent, the root is padded by the bar's height so content
        // starts below it.
        if (isTitleViewSupportStatusBarTrans()) {
            findViewById(R.id.rlRoot).setPadding(0, DisplayInfo.statusBarHeight, 0, 0);
        }
        findViewById(R.id.ivWeixin).setOnClickListener(this);
        findViewById(R.id.ivQQ).setOnClickListener(this);
        findViewById(R.id.ivSinaWeibo).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvRegister).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // tencent and qqAuth stay null until this runs; loginQQ, toggleQQSession and
        // onActivityResult all use them.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID",
                this);
    }


    @Override
    protected void initTitleView() {
        setStatusBarTranslucent(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Tencent SDK first, whatever its request code.
        tencent.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the Weibo authorization from loginWeibo. On success, the saved account's uid
        // and token fetch the user profile, which weiboListener receives.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                SocialAccount account = SocialAccount
                        .load(getApplicationContext());

                WeiboParameters requestParam = new WeiboParameters(
                        "YOUR_WEIBO_APP_KEY");
                requestParam.put("uid", account.getUid());
                requestWeibo("https://api.weibo.com/2/users/show.json",
                        requestParam, "GET", weiboListener,
                        account.getAccessToken());
            } else {
                dismissLoading();
                ToastUtil.show("授权失败");
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            handleFirstLogin();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_exit_stop,R.anim.push_exit_bottom_out);
    }

    @Override
    public void onClick(View v) {
        // Any dialog from an earlier click is dismissed before a new one is created. Close and
        // register clicks create no dialog.
        dismissLoading();
        if (v.getId() != R.id.ivClose && v.getId() != R.id.tvRegister) {
            loadingDialog = DialogUtil.showLoading(this, "加载中...",
                    true);
        }
        switch (v.getId()) {
            case R.id.ivClose:
                onBackPressed();
                break;
            case R.id.tvRegister:
                LoginAct.start(this);
                break;
            case R.id.ivWeixin:
                loginWeixin();
                break;
            case R.id.ivSinaWeibo:
                loginWeibo();
                break;
            case R.id.ivQQ:
                loginQQ();
                break;
        }

    }

    Handler handler = new LoginHandler(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls ActivityStack.finishAll when this screen is destroyed, as LoginAct does.
        ActivityStack.finishAll();
    }

    @Override
    protected void onResume() {
        super.onResume();

        final WeixinSession session = WeixinSession.load(getApplicationContext());
        // An empty or missing code dismisses the dialog but leaves weixinPending set, so a later
        // resume checks again. A present code clears the flag before the token exchange, whose
        // result WeixinLoginCallback handles.
        if (weixinPending) {
            if (session.getCode() == null || "".equals(session.getCode())) {
                dismissLoading();
            } else {
                final HttpTask task = new HttpTask();
                task.setRequest(buildWeixinTokenRequest(
                        "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET",
                        session.getCode()));
                task.setCallback(new WeixinLoginCallback(Login.this));
                weixinPending = false;
                task.execute();
            }
        }
    }

}
