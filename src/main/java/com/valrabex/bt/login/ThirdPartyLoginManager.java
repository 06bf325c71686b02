/*
 * Drives login through Sina Weibo, WeChat and QQ, and reports outcomes through the single
 * LoginResultCallback set by setCallback. Each flow is a chain of asynchronous steps: the SDK's
 * authorization, then a profile request, then saving the token and profile into that platform's
 * account singleton. Each step's listener calls back into this class to run the next step. A
 * WeChat reply reaches this class only through WeixinCallbackHub, which it joins before sending
 * the auth request. Results that arrive while no callback is set are dropped.
 */
package com.valrabex.bt.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.wxapi.WeixinBean;
import com.valrabex.bt.wxapi.WeixinPersonalInfo;
import com.valrabex.lib.zsns.account.QQAccount;
import com.valrabex.lib.zsns.account.WeiboAccount;
import com.valrabex.lib.zsns.account.WeixinAccount;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * 第三方用户登录管理类.
 */
public class ThirdPartyLoginManager implements WeixinResponseListener {

	/**
	 * The base address of WeChat's web API. Not final, so it can be reassigned at run time and readers see the current value.
	 */
	public static String weixinApiUrl = "https://api.weixin.qq.com/";

	/**
	 * Context for the account singletons used by the save methods; the flow methods take their own
	 * Activity argument instead.
	 */
	private Activity activity;
	private LoginResultCallback callback;

	public ThirdPartyLoginManager(Activity activity) {
		this.activity = activity;
	}

	/****************************************** 新浪微博登录相关 ******************************************/
	void onWeiboAuthComplete(Activity activity, Bundle values) {
		// A null bundle means no authorization data came back, so failure is reported through the
		// Weibo overload.
		if (values == null) {
			notifyLoginResult(false, false, (User) null);
			return;
		}
		// 从 Bundle 中解析 Token
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (null == accessToken) {
			notifyLoginResult(false, false, (User) null);
			return;
		}

		// 根据token来获取用户信息
		WeiboParameters params = new WeiboParameters(AppConfig.sinaAppId);
		params.put("uid", accessToken.getUid());
		params.put("access_token", accessToken.getToken());
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(activity);
		weiboRunner.requestAsync("https://api.weibo.com/2/users/show.json", params, "GET",
				new WeiboUserInfoListener(this, accessToken));

		// 关注官方微博
		followWeiboOfficialAccounts(activity, accessToken);
	}

	/**
	 * Follows three fixed Weibo accounts with the new token, in parallel with the profile request;
	 * WeiboFollowListener only logs these results, so they never change the login outcome.
	 */
	private void followWeiboOfficialAccounts(Activity activity, Oauth2AccessToken accessToken) {
		FriendshipsAPI mFriendshipsAPI = new FriendshipsAPI(activity, AppConfig.sinaAppId, accessToken);

		// 批量关注微博账号
		createFriendship(mFriendshipsAPI, 5268379109L, "");
		createFriendship(mFriendshipsAPI, 5433854539L, "");
		createFriendship(mFriendshipsAPI, 5155643931L, "");
	}

	/****************************************** 微信登录相关 ******************************************/
	/**
	 * 读取用户信息
	 */
	void fetchWeixinUserInfo(WeixinBean weixinBean) {
		// Second WeChat step: the openid and access token from the token exchange request the
		// profile, which WeixinUserInfoTask parses and then saves.
		HttpTask httpTask = new HttpTask();
		HttpRequest hr = HttpRequest.create(weixinApiUrl, "sns/userinfo");
		hr.addParam("openid", weixinBean.getOpenid());
		hr.addParam("access_token", weixinBean.getAccess_token());
		httpTask.setRequest(hr);
		httpTask.setListener(new WeixinUserInfoTask(this, weixinBean));
		httpTask.execute();
	}

	/**
	 * Stores the access token from the token exchange, plus the nickname, avatar and openid from
	 * the profile; this method sets no expiry for WeChat.
	 */
	void saveWeixinLogin(WeixinPersonalInfo info, WeixinBean weixinBean) {
		WeixinAccount bean = WeixinAccount.getInstance(activity);
		bean.setAccessToken(weixinBean.getAccess_token());
		bean.setUid("");
		bean.setNickname(info.getNickname());
		bean.setAvatar(info.getHeadimgurl());
		bean.setOpenId(info.getOpenid());
	}

	/****************************************** 微博登录相关 ******************************************/
	void saveWeiboUserInfo(Oauth2AccessToken accessToken, Object response) {
		// The token, uid and expiry are saved before the profile is parsed, so if parsing yields
		// no user the token stays stored while failure is reported.
		WeiboAccount bean = WeiboAccount.getInstance(activity);
		bean.setAccessToken(accessToken.getToken());
		bean.setUid(accessToken.getUid());
		bean.setExpiresTime(accessToken.getExpiresTime());
		User user = User.parse(response.toString());
		if (user != null) {
			bean.setNickname(user.screen_name);
			bean.setAvatar(user.avatar_large);
			notifyLoginResult(true, false, user);
		} else {
			notifyLoginResult(false, false, (User) null);
		}
	}

	/**
	 * 关注指定的微博用户
	 */
	private void createFriendship(FriendshipsAPI friendshipsAPI, long uid, String screenName) {
		friendshipsAPI.create(uid, screenName, new WeiboFollowListener(this));
	}

	/****************************************** 腾讯qq登录相关 ******************************************/
	/**
	 * 重新登陆,先登出再登入
	 */
	private void startQQLogin(QQAuth qqAuth, Activity activity) {
		// A still-valid session is logged out first, so login starts a fresh authorization with
		// scope "all".
		if (qqAuth.isSessionValid()) {
			qqAuth.logout(activity);
		}
		qqAuth.login(activity, "all", new QQLoginListener(this, activity, qqAuth));
	}

	/**
	 * 获取qq用户信息
	 */
	void fetchQQUserInfo(Object response, Activity activity, QQAuth qqAuth) {
		// The QQ token that qqAuth holds after login authorizes the profile request; response is
		// passed along so saveQQLogin can read the token fields from it.
		UserInfo info = new UserInfo(activity, qqAuth.getQQToken());
		info.getUserInfo(new QQUserInfoListener(this, response));
	}

	/**
	 * 保存第三方登录结果
	 */
	void saveQQLogin(Object response, Object userInfoResponse) {
		QQAccount bean = QQAccount.getInstance(activity);
		try {
			// The login response supplies access_token, openid and expires_in in seconds, and
			// expiry becomes an absolute millisecond time: expires_in 7776000 at time T gives T +
			// 7776000000.
			JSONObject obj = new JSONObject(response.toString());
			bean.setAccessToken(obj.getString("access_token"));
			bean.setOpenId(obj.getString("openid"));
			bean.setExpiresTime(System.currentTimeMillis() + obj.getLong("expires_in") * 1000);

			obj = new JSONObject(userInfoResponse.toString());
			bean.setNickname(obj.getString("nickname"));
			// The avatar falls back from figureurl_qq_2 to figureurl_2 to figureurl when a value
			// is empty. A missing key throws a JSONException instead, which skips the remaining
			// setters. The exception is printed and swallowed, so the caller still reports success
			// with the fields saved before it.
			String figureUrl = obj.getString("figureurl_qq_2");
			if (StringUtils.isEmpty(figureUrl)) {
				figureUrl = obj.getString("figureurl_2");
				if (StringUtils.isEmpty(figureUrl)) {
					figureUrl = obj.getString("figureurl");
				}
			}
			bean.setAvatar(figureUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取微信的授权信息
	 */
	private void requestWeixinAccessToken(String code) {
		// First WeChat step: exchanges the authorization code for a token and openid.
		// WeixinTokenTask parses the reply into a WeixinBean and continues with
		// fetchWeixinUserInfo.
		HttpRequest hr = HttpRequest.create(weixinApiUrl, "sns/oauth2/access_token");
		hr.addParam("appid", AppConfig.wechatAppId);
		hr.addParam("secret", AppConfig.wechatAppSecret);
		hr.addParam("code", code);
		hr.addParam("grant_type", "authorization_code");

		HttpTask httpTask = new HttpTask();
		httpTask.setRequest(hr);
		httpTask.setListener(new WeixinTokenTask(this));
		httpTask.execute();
	}

	// -------------------------------------方法回调接口-------------------------------------//
	public void startWeixinLogin(Activity activity) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.wechatAppId, false);
		api.registerApp(AppConfig.wechatAppId);

		if (api.isWXAppInstalled()) {
			// Joins the hub before sending the request. The hub removes a listener once it
			// dispatches to it, so each login attempt has to register again.
			WeixinCallbackHub.getInstance().addListener(this);
			// 登录
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "get_token";
			api.sendReq(req);
		} else {
			// Without WeChat installed, this opens a market search for the app and shows a toast.
			// No login result is reported on this path, and a failure to open the market is
			// ignored.
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse("market://search?q=pname:com.tencent.mm");
				intent.setData(content_url);
				activity.startActivity(intent);
				ToastUtils.showMessage("你还没有安装手机微信");
			} catch (Exception e2) {
			}
		}
	}

	public void setCallback(LoginResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Only auth responses are handled; other response types, and error codes outside the three
		// cases below, report nothing.
		if (baseResp instanceof SendAuth.Resp) {
			SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
			// 分享成功并不是代表登陆成功,这里需要检查errorCode
			switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
				notifyLoginResult(false, false, (WeixinPersonalInfo) null);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
				notifyLoginResult(false, true, (WeixinPersonalInfo) null);
				break;
			case BaseResp.ErrCode.ERR_OK:
				// The response's token field is used as the authorization code for the token
				// exchange.
				requestWeixinAccessToken(sendAuthResp.token);
				break;
			}
		}
	}

	/**
	 * Each overload forwards to the matching callback overload. Call sites cast null, as in (User)
	 * null, to pick one, because a bare null would be ambiguous between the WeixinPersonalInfo and
	 * User overloads.
	 */
	public void notifyLoginResult(boolean success, boolean isClicked, WeixinPersonalInfo weixinPersonalInfo) {
		if (callback != null) {
			callback.onLoginResult(success, isClicked, weixinPersonalInfo);
		}
	}

	public void notifyLoginResult(boolean success, boolean isClicked, User user) {
		if (callback != null) {
			callback.onLoginResult(success, isClicked, user);
		}
	}

	public void notifyLoginResult(boolean success, boolean isClicked, Object userObj) {
		if (callback != null) {
			callback.onLoginResult(success, isClicked, userObj);
		}
	}

	// -------------------------------------登录基础方法-------------------------------------//
	public SsoHandler createWeiboSsoHandler(Activity activity) {
		// authorize starts the SSO flow at once and WeiboLoginListener receives its result; the
		// handler is returned after authorization has already begun.
		AuthInfo mWeiboAuthInfo = new AuthInfo(activity, AppConfig.sinaAppId, AppConfig.sinaRedirectUrl,
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		SsoHandler mSsoHandler = new SsoHandler(activity, mWeiboAuthInfo);
		mSsoHandler.authorize(new WeiboLoginListener(this, activity));
		return mSsoHandler;
	}

	public void loginWithQQ(Activity activity) {
		QQAccount bean = QQAccount.getInstance(activity);
		Tencent mTencent = Tencent.createInstance(AppConfig.qqAppId, activity);
		QQAuth qqAuth = QQAuth.createInstance(AppConfig.qqAppId, activity);
		// The stored QQ token decides the path: with no token, a fresh login starts.
		String token = bean.getAccessToken();
		if (null == token || "".equals(token)) {
			startQQLogin(qqAuth, activity);
		} else {
			long expiresTime = bean.getExpiresTime();
			// diff is the remaining lifetime in whole seconds: an expiry 10000 ms ahead gives 10.
			// A negative diff loads the stored token and openid into Tencent without logging in or
			// reporting a result, and a non-negative diff starts a fresh login.
			long diff = (expiresTime - System.currentTimeMillis()) / 1000;
			if (diff < 0) {// expired,
				mTencent.setAccessToken(token, "" + expiresTime);
				mTencent.setOpenId(bean.getOpenId());
			} else {// 重新登陆,先登出再登入
				startQQLogin(qqAuth, activity);
			}
		}
	}

}
