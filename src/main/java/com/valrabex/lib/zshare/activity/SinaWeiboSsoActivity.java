/*
 * Runs Sina Weibo single sign-on through the SDK's SsoHandler, using the appKey, redirectUrl and
 * onlyOauth extras put in by the static start methods. The SDK delivers its result through
 * onActivityResult, whose authorizeCallBack call drives the listener set in initData. On a parsed
 * token the account data goes to SinaPrefs; then either one fixed account is followed and
 * ShareManager reports success, or EditActivity is opened for the share. The overridden finish
 * clears ShareManager's listener, except on the EditActivity path, which calls super.finish so the
 * listener stays set.
 */
package com.valrabex.lib.zshare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.LogMgr;
import com.valrabex.lib.zshare.prefs.SinaPrefs;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdksrc.openapi.legacy.FriendshipsAPI;

/**
 * 新浪微博分享Activity
 * 
 */
public class SinaWeiboSsoActivity extends BaseSnsActivity {
    /**
     * Extra key holding the request code given to startActivityForResult.
     */
    protected static final String REQUEST_CODE = "request_code";
    private SsoHandler mSsoHandler;
    /**
     * Permission scope string handed to AuthInfo in initData.
     */
    public final String SNS_SINAWEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,invitation_write";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes instead of restarting SSO; finish then clears the listener
        // without any success or failure callback.
        if (savedInstanceState != null) {
            LogMgr.e("SinaWeiboSsoActivity", "finish");
            finish();
        } else {
            initData();
        }
    }

    @Override
    public void initData() {
        AuthInfo weibo = new AuthInfo(getApplicationContext(), getIntent().getStringExtra("appKey"), getIntent()
                .getStringExtra("redirectUrl"), SNS_SINAWEIBO_SCOPE);

        mSsoHandler = new SsoHandler(this, weibo);
        mSsoHandler.authorize(new WeiboAuthListener() {

            @Override
            public void onComplete(Bundle values) { // 授权成功回调
                // Results that arrive after finish has begun are ignored.
                if (!isFinishing()) {
                    try {
                        handleSinaWeiboSSOCompleted(values);
                    } catch (Exception e) {
                        // Any exception while parsing or saving the token is reported to the
                        // pending listener as failure code -4.
                        ShareManager.callbackOnFailed(-4);
                    }
                }
            }

            @Override
            public void onCancel() { // 取消授权
                // Cancelling finishes, which clears the listener without calling onFailed.
                finish();
            }

            @Override
            public void onWeiboException(WeiboException exception) { // 授权出错
            }
        });
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {

    }

    private void handleSinaWeiboSSOCompleted(Bundle bundle) {
        // A null bundle or an unparseable token both end with RESULT_CANCELED and no listener
        // callback beyond the clear in finish.
        if (bundle == null) {
            this.setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        final Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        if (accessToken == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // Saved before branching, so both the success path and EditActivity see the account as
        // authorized.
        saveAccountData(accessToken);
        // The follow request is only started; success is reported without waiting for its reply.
        if (isOnlyOauth()) {
            attentedUid(accessToken);
            ShareManager.callbackSuccess();
            this.setResult(Activity.RESULT_OK);
            finish();
        } else {
            // super.finish skips the override, so ShareManager's listener stays set for the editor
            // to report the share result.
            EditActivity.startSinaActivity(this);
            super.finish();
        }
    }
    
    /**
     * 关注授权应用的官方账号
     * 
     * @param accessToken
     *            新浪token信息
     */
    protected void attentedUid(Oauth2AccessToken accessToken) {
        // Builds the friendships API with the freshly obtained token and follows one fixed
        // account.
        FriendshipsAPI fAPI = new FriendshipsAPI(this, "YOUR_WEIBO_APP_KEY", accessToken);
        attentedOne(fAPI, 5433854539L, "示例应用");
    }
    
    /**
     * 关注
     * 
     * @param fAPI
     *            操作新浪关注对象
     * @param uid
     *            关注者id
     * @param screenName
     *            关注用户名
     */
    protected void attentedOne(FriendshipsAPI fAPI, long uid, String screenName) {
        // Both callbacks are empty, so the follow result never affects the authorization outcome.
        fAPI.create(uid, screenName, new RequestListener() {

            @Override
            public void onWeiboException(WeiboException exception) {
            }

            @Override
            public void onComplete(String response) {
            }
        });
    }

    /**
     * Copies token, uid and expiry from the SDK token into SinaPrefs and blanks the stored
     * nickname.
     */
    private void saveAccountData(Oauth2AccessToken accessToken) {
        SinaPrefs prefs = SinaPrefs.newInstance(getApplicationContext());
        prefs.saveAccessToken(accessToken.getToken());
        prefs.saveUid(accessToken.getUid());
        prefs.saveExpiresTime(accessToken.getExpiresTime());
        prefs.saveNickName("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // This call is what feeds the result to the WeiboAuthListener from initData;
            // exceptions are only printed.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no result data the activity closes, clearing the pending listener.
        if (data == null) {
            finish();
        }
    }

    private boolean isOnlyOauth() {
        // Defaults to true when the extra is absent, treating the start as authorization only.
        return this.getIntent().getBooleanExtra("onlyOauth", true);
    }


    @Override
    public void finish() {
        // Every exit through this method releases ShareManager's listener so the next request can
        // start.
        super.finish();
        ShareManager.clearListener();
    }

    /**
     * 开启新浪微博分享
     * 
     * @param context
     *            启动上下文
     */
    public static void startActivity(Activity context, String appKey, String redirectUrl, boolean onlyOauth) {
        // Extra names must match those read in initData and isOnlyOauth.
        Intent intent = new Intent();
        intent.setClass(context, SinaWeiboSsoActivity.class);
        intent.putExtra("appKey", appKey);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("onlyOauth", onlyOauth);
        context.startActivity(intent);
    }
    
    /**
     * 开启新浪微博分享
     * 
     * @param context
     *            启动上下文
     * @param requestCode
     *            关闭Activity的请求号
     */
    public static void startActivityForResult(Activity context, String appKey, String redirectUrl, boolean onlyOauth,
            int requestCode) {
        // Same extras as startActivity plus the request code, which is also passed to
        // startActivityForResult.
        Intent intent = new Intent();
        intent.setClass(context, SinaWeiboSsoActivity.class);
        intent.putExtra("appKey", appKey);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("onlyOauth", onlyOauth);
        intent.putExtra(REQUEST_CODE, requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
