/*
 * Static entry point for Sina Weibo and Qzone authorization and Sina sharing, and for checking or
 * clearing the saved login state of each. Sina and Qzone requests share one pending listener in a
 * static field: each entry method returns at once if a listener is already set, then stores the
 * new one. Without a network it reports failure code -1 and clears the listener itself; otherwise
 * it starts an activity, which reports through callbackSuccess or callbackOnFailed and must call
 * clearListener. oauthQQ does not use this listener and writes its token to TencentPrefs directly.
 */
package com.valrabex.lib.zshare.activity;

import android.app.Activity;

import com.rentalor.context.ExApplication;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.lib.zshare.listener.BaseListener;
import com.valrabex.lib.zshare.listener.OauthListener;
import com.valrabex.lib.zshare.listener.SinaShareListener;
import com.valrabex.lib.zshare.prefs.SinaPrefs;
import com.valrabex.lib.zshare.prefs.TencentPrefs;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sns分享功能管理类
 * 
 */
public class ShareManager {
    
    /**
     * The one pending request's listener; while it is non-null, further Sina or Qzone calls are
     * dropped without any callback to their own listener.
     */
    private static BaseListener mBaseLisn;

    private ShareManager() {
        
    }
    
    /**
     * 判断新浪是否已授权
     * 
     * @return
     */
    public static boolean isAuthorizedSina() {
        // Delegates to SinaPrefs on the application context, so it reflects whatever token data
        // was last saved there, for example by SinaWeiboSsoActivity.
        return SinaPrefs.newInstance(ExApplication.getContext()).isOauth();
    }
    
    /**
     * 注销新浪账号
     */
    public static void writeOffSinaAccount() {
        SinaPrefs.newInstance(ExApplication.getContext()).loginOut();
    }
    
    /**
     * 判断qzone是否已授权
     * 
     * @return
     */
    public static boolean isAuthorizedQzone() {
        return TencentPrefs.newInstance(ExApplication.getContext()).isOauth();
    }
    
    /**
     * 注销Qzone账号
     */
    public static void writeOffQzoneAccount() {
        TencentPrefs.newInstance(ExApplication.getContext()).loginOut();
    }
    
    /**
     * oauth2授权
     * 
     * @param activityContext
     *            上下文信息
     * @param oauthListener
     *            授权监听器
     */
    public static void oauthSina(Activity activityContext, String appKey, String appSec, String redirectUrl, OauthListener oauthListener) {
        // A second request while one is pending returns here, and its oauthListener is never
        // called.
        if (hasListener())
            return;
        setListener(oauthListener);
        // With a Sina Weibo client installed the SDK single sign-on activity is used, else the web
        // OAuth activity; true means onlyOauth, so the flow ends after authorization instead of
        // opening the editor.
        if (DeviceUtil.isNetworkEnable()) {
            if(DeviceUtil.hasSinaWeiboClient()){
                SinaWeiboSsoActivity.startActivity(activityContext, appKey, redirectUrl, true);
            }else{
                OauthActivity.startSinaActivity(activityContext, appKey, appSec, redirectUrl, true);
            }
        } else {
            // No activity was started, so nothing else would release the listener; it is cleared
            // right after the -1 failure callback.
            callbackOnFailed(-1);
            clearListener();
        }
    }
    
    /**
     * oauth2授权
     * 
     * @param activityContext
     *            上下文信息
     * @param oauthListener
     *            授权监听器
     */
    public static void oauthQzone(Activity activityContext,String appKey, String appSec, String redirectUrl,OauthListener oauthListener) {
        if (hasListener())
            return;
        setListener(oauthListener);
        // Qzone has no client-based branch; it always uses the web OAuth activity.
        if (DeviceUtil.isNetworkEnable())
            OauthActivity.startQzoneActivity(activityContext, appKey, appSec, redirectUrl, true);
        else {
            callbackOnFailed(-1);
            clearListener();
        }
    }
    
    /**
     * oauth2授权
     * 
     * @param context
     *            上下文信息
     * @param appId
     *            授权key
     */
    public static void oauthQQ(final Activity context, String appId) {
        // Runs outside mBaseLisn and hasListener, so it can overlap other requests; its results
        // surface only as toasts or saved prefs.
        Tencent tencent = Tencent.createInstance(appId, context);
        tencent.login(context, "all", new IUiListener() {

            @Override
            public void onCancel() {
                ToastUtil.showToast("qq login cancel");
            }

            @Override
            public void onError(UiError arg0) {
                ToastUtil.showToast("qq login error+" + arg0.toString());
            }

            @Override
            public void onComplete(Object obj) {
                System.out.println(obj.toString());
                TencentPrefs prefs = TencentPrefs.newInstance(context);
                try {
                    JSONObject jsonObj = new JSONObject(obj.toString());
                    // expires_in is in seconds and getLong keeps the product in long arithmetic;
                    // for example expires_in 3600 stores now plus 3,600,000 ms.
                    prefs.saveAccessToken(jsonObj.getString("access_token"));
                    prefs.saveOpenId(jsonObj.getString("openid"));
                    prefs.saveExpiresTime(System.currentTimeMillis() + jsonObj.getLong("expires_in") * 1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 新浪微博分享
     * 
     * @param activityContext
     *            上下文信息
     * @param text
     *            分享文本信息
     * @param lisn
     *            分享监听
     */
    public static void shareSina(Activity activityContext, String appKey, String appSec, String redirectUrl, String text, SinaShareListener lisn) {
        // Text-only sharing passes a null imageUri to the full overload.
        shareSina(activityContext, appKey, appSec, redirectUrl, text, null, lisn);
    }
    
    /**
     * 新浪微博分享
     * 
     * @param activityContext
     *            上下文信息
     * @param text
     *            分享文本信息
     * @param imageUri
     *            分享图片uri
     * @param lisn
     *            分享监听
     */
    public static void shareSina(Activity activityContext, String appKey, String appSec, String redirectUrl,
            String text, String imageUri, SinaShareListener lisn) {
        if (hasListener())
            return;
        setListener(lisn);
        if (!DeviceUtil.isNetworkEnable()) {
            callbackOnFailed(-1);
            clearListener();
        }else {
            // Text and image are handed on through SinaPrefs, not intent extras, before any
            // activity starts.
            SinaPrefs prefs = SinaPrefs.newInstance(activityContext);
            prefs.saveShareText(text);
            prefs.saveImageUri(imageUri);
            if (prefs.isOauth()) {
                EditActivity.startSinaActivity(activityContext);
            } else {
                // Here onlyOauth is false, so once authorization succeeds SinaWeiboSsoActivity
                // goes on to EditActivity instead of reporting success.
                if(DeviceUtil.hasSinaWeiboClient()){
                    SinaWeiboSsoActivity.startActivity(activityContext, appKey, redirectUrl, false);
                }else{
                    OauthActivity.startSinaActivity(activityContext, appKey, appSec, redirectUrl, false);
                }
            }
        }
    }

    private static boolean hasListener() {
        if (mBaseLisn != null)
            return true;
        return false;
    }

    private static void setListener(BaseListener lisn) {
        mBaseLisn = lisn;
    }
    
    /**
     * Package-visible so the share activities can release the slot when they finish.
     */
    protected static void clearListener() {
        mBaseLisn = null;
    }

    /**
     * The null check keeps late callbacks that arrive after clearListener from failing.
     */
    protected static void callbackSuccess() {
        if (mBaseLisn != null)
            mBaseLisn.onSuccess();
    }

    protected static void callbackOnFailed(int errorCode) {
        if (mBaseLisn != null)
            mBaseLisn.onFailed(errorCode);
    }

}
