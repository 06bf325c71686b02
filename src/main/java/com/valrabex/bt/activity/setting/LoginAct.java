/*
 * Runs the sign-up and login screen. A phone number plus the text of the second field registers an
 * account. The WeChat, QQ and Weibo buttons go through ThirdPartyLoginManager, whose
 * LoginResultCallback overloads store the platform profile and send that account's token to the
 * server through requestLogin. The extras read at launch drive later steps: "needForwardMain"
 * decides transitions, the back button and whether the main screen opens, and "needCollect" feeds
 * navigateAfterLogin. Users who already have an account go to LoginPhoneAct for a result with
 * request code 12. Several members are package-private or final, and the response callbacks are
 * built with a reference to this activity.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.AnimRes;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.personal.PersonalInterestInfoAct;
import com.valrabex.bt.dialog.OptionDialog;
import com.valrabex.bt.login.LoginResultCallback;
import com.valrabex.bt.login.ThirdPartyLoginManager;
import com.valrabex.bt.manager.CookieHelper;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.view.BtProgressView;
import com.valrabex.bt.view.CountdownButton;
import com.valrabex.bt.wxapi.WeixinPersonalInfo;
import com.valrabex.lib.crypto.AuthEncoder;
import com.valrabex.lib.zsns.account.QqAccount;
import com.valrabex.lib.zsns.account.WeiboAccount;
import com.valrabex.lib.zsns.account.WeixinAccount;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.listener.EmptyHttpTaskListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.models.User;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class LoginAct extends BtActivity implements TextWatcher, View.OnClickListener,
	View.OnTouchListener, LoginResultCallback {
	
	/**
	 * Created lazily by showProgressDialog or showProgressDialogIfActive and then reused; failed
	 * third-party logins hide it through dismissProgressDialog.
	 */
	private Dialog progressDialog;
	
	/**
	 * Created in initData; onActivityResult forwards results to it.
	 */
	private Tencent tencent;
	/**
	 * Stays null until the Weibo button is clicked, so onActivityResult skips it before then.
	 */
	private SsoHandler ssoHandler;
	private ThirdPartyLoginManager thirdPartyLogin;
	
	private EditText passwordEdit;
	private EditText phoneEdit;
	
	private TextView haveAccountText;
	
	/**
	 * Profile from the last successful Weibo login; updateUserInfo reads it for source 3.
	 */
	private User weiboUser;
	
	/**
	 * QQ result kept untyped; updateUserInfo parses its toString() form as JSON.
	 */
	private Object qqUser;
	
	/**
	 * WeChat profile from the last successful login; read by updateUserInfo for source 1.
	 */
	private WeixinPersonalInfo weixinInfo;

	BtProgressView loginButton;
	
	CountdownButton getCodeButton;
	
	PopupWindow popupWindow;
	
	/**
	 * Set from the "needForwardMain" extra. When true, the back button is hidden, slide
	 * transitions are skipped and navigateAfterLogin may open MainAct.
	 */
	private boolean forwardMain;
	
	/**
	 * Set in onCreate and cleared by the first onResume, so the delayed init is scheduled once per
	 * activity instance.
	 */
	private boolean delayInitPending;
	
	/**
	 * Touch-down position, compared in onTouch against the release point.
	 */
	private int downX;
	
	private int downY;
	
	ImageView weixinLoginButton;
	
	ImageView qqLoginButton;
	
	ImageView weiboLoginButton;
	
	/**
	 * The isShowing check keeps repeated login-button clicks from showing the same dialog again.
	 */
	private void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = DialogFactory.createProgressDialog(this, "", true);
		}
		if (!progressDialog.isShowing()) {
			VdsAgent.showDialog(progressDialog);
		}
	}

	/**
	 * 对用户profile进行同步
	 * @param from 账号来源 1-微信 2-qq 3-新浪微博
	 */
	void updateUserInfo(int from) {
		// Every profile field starts empty. Only gender, province and city, plus address and
		// description for Weibo, can be filled from a source profile; all others are sent empty.
		String gender = "";
		String birthday = "";
		String province = "";
		String city = "";
		String address = "";
		String description = "";
		String solar = "";
		String lunar = "";
		String constellation = "";
		String occupation = "";
		String smoke = "";
		String drink = "";
		String married = "";
		String income = "";
		switch (from) {
		case 1:
			if (weixinInfo != null) {
				gender = weixinInfo.getSex();
				province = weixinInfo.getProvince();
				city = weixinInfo.getCity();
			}
			break;
		case 2:
			if (qqUser != null) {
				try {
					// Missing keys make getString or get throw; the catch keeps whatever was
					// already assigned. For example, if "province" is read but "city" is absent,
					// the province is still sent.
					JSONObject object = new JSONObject(qqUser.toString());
					if ("".equals(object.get("gender"))) {
						gender = "";
					} else if ("".equals(object.get("gender"))) {
						gender = "";
					}
					province = object.getString("province");
					city = object.getString("city");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 3:
			if (weiboUser != null) {
				if ("".equals(weiboUser.gender)) {
					gender = "";
				} else if ("".equals(weiboUser.gender)) {
					gender = "";
				}
				// Concatenating with an empty string turns these fields into Strings.
				province = "" + weiboUser.province;
				city = "" + weiboUser.city;
				address = weiboUser.location;
				description = weiboUser.description;
			}
			break;
		default:
			break;
		}
		// Request id 24. The listener is an EmptyHttpTaskListener, so nothing in this class reacts
		// to the sync response.
		executeHttpTask(24, UserApi.syncUserInfo(gender, birthday, province, city, address,
						description, solar, lunar, constellation, occupation, smoke, drink,
						married, income), new EmptyHttpTaskListener<Object>());
	}
	
	/**
	 * needCollect is read back in navigateAfterLogin, where it defaults to true; needForwardMain
	 * is read in initData. The bottom slide-in is paired with the slide-out in finish, and both
	 * are skipped when forwarding to main.
	 */
	private static void launch(Activity activity, boolean needCollect, boolean needForwardMain) {
		Intent intent = new Intent();
		intent.setClass(activity, LoginAct.class);
		intent.putExtra("needCollect", needCollect);
		intent.putExtra("needForwardMain", needForwardMain);
		activity.startActivity(intent);
		if (!needForwardMain) {
			activity.overridePendingTransition(AnimRes.slide_in_bottom, AnimRes.hold);
		}
	}
	
	/**
	 * from follows the codes documented on updateUserInfo: 1 WeChat, 2 QQ, 3 Weibo. It is passed
	 * to LoginSuccessCallback with request id 23.
	 */
	private void requestLogin(HttpRequest request, int from) {
		showProgressDialogIfActive();
		executeHttpTask(23, request, new LoginSuccessCallback(this, com.valrabex.BanTang.bean.User.class, from));
	}
	
	/**
	 * Returns true only for error code 80001, after showing a dialog. The negative button gets
	 * LoginPhoneListener with the requested phone, and the positive button gets
	 * DismissLoginDialog. Any other code returns false and shows nothing.
	 */
	boolean handleRegisteredPhone(int errorCode, String reqPhone) {
		if (errorCode == 80001) {
			OptionDialog dialog = new OptionDialog(this);
			dialog.setTitle("手机号已被注册");
			dialog.setMessage("是否使用此手机号登录");
			dialog.setTitleText("");
			dialog.setMessageText("");
			dialog.setPositiveListener(new DismissLoginDialog(this, dialog));
            dialog.setNegativeListener(new LoginPhoneListener(this, reqPhone));
            dialog.show();
			return true;
		}
		return false;
	}
	
	/**
	 * Posts message 1 with a 300 ms delay to a LoginHandler bound to this activity; onResume calls
	 * this only once per instance.
	 */
	private void scheduleDelayedInit() {
		new LoginHandler(this).sendEmptyMessageDelayed(1, 300);
	}
	
	/**
	 * Returns without effect when no popup exists or it is hidden, so the click and touch handlers
	 * can call it unconditionally.
	 */
	private void hidePopup() {
		if (popupWindow == null || !popupWindow.isShowing())
			return;
		popupWindow.dismiss();
	}
	
	/**
	 * Default entry: collects interests and does not forward to main. launch(Activity) and
	 * startActivity are aliases for it.
	 */
	public static void start(Activity activity) {
		launch(activity, true, false);
	}
	
	/**
	 * The main screen's name for start.
	 */
	public static void launch(Activity activity) {
		start(activity);
	}

	/** The older screens' name for start. */
	public static void startActivity(Activity activity) {
		start(activity);
	}

	/**
	 * Same as start, but navigateAfterLogin may open MainAct, and there is no back button or slide
	 * animation.
	 */
	public static void startAndForward(Activity activity) {
		launch(activity, true, true);
	}
	
	/**
	 * needCollect false makes a first login skip the interest screen in navigateAfterLogin.
	 */
	public static void startWithoutCollect(Activity activity) {
		launch(activity, false, false);
	}
	
	/**
	 * Request id 21 with the current phone text. afterTextChanged enables this button only for a
	 * valid phone number that is not already counting down.
	 */
	private void requestVerifyCode() {
		String phone = phoneEdit.getText().toString();
		executeHttpTask(21, UserApi.sendSmsCode(phone), new LoginPhoneCallback(this,
					String.class, phone));
	}
	
	/**
	 * Progress shows on the button itself, not in the dialog. The phone and the second field's
	 * text go both raw and through AuthEncoder.encode; request id 22, and RegisterCallback
	 * receives the phone.
	 */
	private void submitLogin() {
		loginButton.showProgress();
		String phone = phoneEdit.getText().toString();
		String sign = passwordEdit.getText().toString();
		HttpRequest request = UserApi.registerAccountByPhone(phone, sign, AuthEncoder.encode(phone, sign));
		executeHttpTask(22, request, new RegisterCallback(this, com.valrabex.BanTang.bean.User.class, phone));
	}
	
	/**
	 * 上传微信信息到服务器
	 */
	private void uploadWeixinProfile() {
		// This local variable hides the weixinInfo field. The unique id fills both the first and
		// third arguments, and the source code is "1".
		WeixinAccount weixinInfo = WeixinAccount.getInstance(getApplicationContext());
		String uid = weixinInfo.getUid();
		String uniqueId = weixinInfo.getUniqueId();
		HttpRequest request = UserApi.loginWithSso(uniqueId, uid, uniqueId, weixinInfo.getToken(),
						weixinInfo.getExpireTime(), String.valueOf(1));
		requestLogin(request, 1);
	}
	
	/**
	 * 上传新浪微博信息到服务器
	 */
	private void uploadWeiboProfile() {
		// Same request shape as WeChat, with source code "3".
		WeiboAccount weiboInfo = WeiboAccount.getInstance(getApplicationContext());
		String uid = weiboInfo.getUid();
		String uniqueId = weiboInfo.getUniqueId();
		HttpRequest request = UserApi.loginWithSso(uniqueId, uid, uniqueId, weiboInfo.getToken(),
						weiboInfo.getExpireTime(), String.valueOf(3));
		requestLogin(request, 3);
	} 
	
	/**
	 * 上传qq信息到服务器
	 */
	private void uploadQqProfile() {
		// Same request shape, with source code "2".
		QqAccount qqInfo = QqAccount.getInstance(this);
		String uf = qqInfo.getUniqueId();
		HttpRequest request = UserApi.loginWithSso(uf, qqInfo.getUid(), uf, qqInfo.getToken(),
						qqInfo.getExpireTime(), String.valueOf(2));
		requestLogin(request, 2);
	}
	
	/**
	 * 仅执行一次：向新浪微博发送应用分享内容
	 */
	final void initShareInfo() {
		// The app-wide flag is set after the try even when building or starting the upload throws,
		// so a failure is not retried while the flag stays set.
		if (BtApp.getInstance().isWeiboShareDone())
			return;
		try {
			String appName = getString(StringRes.app_name);
			String share = getString(StringRes.weibo_share_title, appName);
			String share2 = getString(StringRes.weibo_share_content, appName);
			String content = share + share2;
			String thumbnailPath = "";
			// Without the feature flag the share image path stays empty.
			if (AppConfig.getFeatureFour()) {
				thumbnailPath = ("resource://" + DrawableIds.ic_weibo_share);
			}
			WeiboAccount weiboInfo = WeiboAccount.getInstance(this);
			weiboInfo.setShareContent(content);
			weiboInfo.setShareImagePath(thumbnailPath);
			new ImageUploadTask(this, weiboInfo).execute();
		} catch (Exception e) {
		}
		BtApp.getInstance().setWeiboShareDone(true);
	}
	
	final void dismissProgressDialog() {
		// Dismissal errors are swallowed; the stack trace prints only in debug builds.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			if (LogUtils.isDebug()) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Unlike showProgressDialog, this skips when the activity is finishing and does not check
	 * isShowing.
	 */
	private void showProgressDialogIfActive() {
		if (!isFinishing()) {
			if (progressDialog == null) {
				progressDialog = DialogFactory.createProgressDialog(this, "", true);
			}
			VdsAgent.showDialog(progressDialog);
		}
	}
	
	/**
	 * Chooses the screen after login; the caller finishes this activity. Under plan B, interest
	 * selection is shown until one is picked. Otherwise it is shown only on a first login with
	 * needCollect. When forwardMain is false, every other case starts nothing. Example: opened via
	 * start under plan A on a first login, this opens PersonalInterestInfoAct.start.
	 */
	final void navigateAfterLogin() {
		if (AppConfig.isLoginPlanB()) {
			if (!AppConfig.hasPickedInterest()) {
				if (forwardMain) {
					PersonalInterestInfoAct.startForwardMain(this);
				} else {
					PersonalInterestInfoAct.start(this);
				}
			} else {
				if (forwardMain) {
					MainAct.start(this);
				}
			}
			return;
		}
		if (!BtApp.getInstance().getLoginUser().isFirstLogin()) {
			if (forwardMain) {
				MainAct.start(this);
			}
		} else {
			if (getIntent().getBooleanExtra("needCollect", true)) {
				if (forwardMain) {
					PersonalInterestInfoAct.startForwardMain(this);
				} else {
					PersonalInterestInfoAct.start(this);
				}
			} else {
				if (forwardMain) {
					MainAct.start(this);
				}
			}
		}
	}
	
	/**
	 * WeChat result. A failure shows a toast unless isNotFollowWx and hides the dialog. A success
	 * stores the profile and requestLogin shows the dialog again.
	 */
	@Override
	public void onLoginResult(boolean isSuccess, boolean isNotFollowWx, WeixinPersonalInfo info) {
		if (!isSuccess) {
			if (!isNotFollowWx)
				ToastUtils.show("");
			dismissProgressDialog();
			return;
		}
		weixinInfo = info;
		uploadWeixinProfile();
	}
	
	@Override
	public void onLoginResult(boolean isSuccess, boolean isCanceled, User user) {
		if (!isSuccess) {
			if (!isCanceled)
				ToastUtils.show("");
			dismissProgressDialog();
			return;
		}
		weiboUser = user;
		uploadWeiboProfile();
	}
	
	@Override
	public void onLoginResult(boolean isSuccess, boolean isCanceled, Object qqUser) {
		if (!isSuccess) {
			if (!isCanceled)
				ToastUtils.show("");
			dismissProgressDialog();
			return;
		}
		this.qqUser =qqUser;
		uploadQqProfile();
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		if (StringUtils.isPhoneNumber(phoneEdit.getText())) {
			// Skipping enable while counting keeps a running countdown disabled.
			if (!getCodeButton.isCounting()) {
				getCodeButton.setEnabled(true);
			}
			if (passwordEdit.getText().length() >= 4) {
				loginButton.setEnabled(true);
			} else {
				loginButton.setEnabled(false);
			}
		} else {
			getCodeButton.setEnabled(false);
			loginButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void finish() {
		super.finish();
		if (!forwardMain) {
			overridePendingTransition(AnimRes.hold, AnimRes.slide_out_bottom);
		}
	}

	@Override
	protected void initContentView() {
		weixinLoginButton = (ImageView) findViewById(ViewIds.iv_login_weixin);
		weixinLoginButton.setOnClickListener(this);
		
		qqLoginButton = (ImageView) findViewById(ViewIds.iv_login_qq);
		qqLoginButton.setOnClickListener(this);
		
		weiboLoginButton = (ImageView) findViewById(ViewIds.iv_login_weibo);
		weiboLoginButton.setOnClickListener(this);
		
		phoneEdit = (EditText) findViewById(ViewIds.et_phone);
		phoneEdit.addTextChangedListener(this);
		phoneEdit.setOnTouchListener(this);
		
		passwordEdit = (EditText) findViewById(ViewIds.et_password);
		passwordEdit.addTextChangedListener(this);
		passwordEdit.setOnTouchListener(this);
		
		getCodeButton = (CountdownButton) findViewById(ViewIds.btn_get_code);
		getCodeButton.setOnClickListener(this);
		
		haveAccountText = (TextView) findViewById(ViewIds.tv_have_account);
		haveAccountText.setOnClickListener(this);
		
		loginButton = (BtProgressView) findViewById(ViewIds.pv_login);
		loginButton.setLabel("");
		loginButton.hideProgress();
		// Stays disabled until afterTextChanged sees a valid phone and at least 4 characters.
		loginButton.setEnabled(false);
		loginButton.setOnClickListener(this);
		
		// Relies on forwardMain already being set by initData.
		if (forwardMain) {
			EditTextUtils.hideView(findViewById(ViewIds.iv_back));
		} else {
			findViewById(ViewIds.iv_back).setOnClickListener(this);
		}
		findViewById(ViewIds.pv_login).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Must be read before initContentView uses forwardMain to hide the back button.
		forwardMain = getIntent().getBooleanExtra("needForwardMain", false);
		tencent = Tencent.createInstance(AppConfig.qqAppId, this);
		thirdPartyLogin = new ThirdPartyLoginManager(this);
		thirdPartyLogin.setCallback(this);
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
			navigateAfterLogin();
			finish();
		}
	}

	@Instrumented
	@Override
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		int viewId = view.getId();
		if (viewId == ViewIds.iv_login_qq) {
			showProgressDialog();
			thirdPartyLogin.loginWithQQ(this);
			hidePopup();
			onUmengEvent("click_QQLOGIN");
		} else if (viewId == ViewIds.iv_login_weibo) {
			showProgressDialog();
			ssoHandler = thirdPartyLogin.createWeiboSsoHandler(this);
			hidePopup();
			onUmengEvent("click_WEIBOLOGIN");
		} else if (viewId == ViewIds.iv_login_weixin) {
			showProgressDialog();
			thirdPartyLogin.startWeixinLogin(this);
			hidePopup();
			onUmengEvent("click_WEIXINLOGIN");
		} else if (viewId == ViewIds.iv_back) {
			onBackPressed();
			hidePopup();
		} else if (viewId == ViewIds.btn_get_code) {
			requestVerifyCode();
		} else if (viewId == ViewIds.pv_login) {
			submitLogin();
		} else if (viewId == ViewIds.tv_have_account) {
			hidePopup();
			LoginPhoneAct.startForResult(this, 12);
			onUmengEvent("CLICK_LOGIN_HAS_ACCOUNT");
		} else if (viewId == ViewIds.et_phone || viewId == ViewIds.et_password) {
			hidePopup();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_login);
		// Consumed by the first onResume.
		delayInitPending = true;
		if (AppConfig.isLoginPlanB()) {
			GrowingIO.getInstance().setPageName(this, "loginControllerB");
		} else {
			GrowingIO.getInstance().setPageName(this, "loginControllerA");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CookieHelper.clear();
	}

	@Override
	protected void onResume() {
		// Only the first resume schedules the delayed init; later resumes find the flag cleared.
		super.onResume();
		if (delayInitPending) {
			scheduleDelayedInit();
		}
		delayInitPending = false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * A tap hides the popup: a release within 10 px on both axes of the down point, or one at
	 * negative coordinates (&& binds before ||). Example: down (100,50), up (105,58) hides it; up
	 * (130,50) does not. Returning false lets the EditText handle the touch as usual.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			downY = (int) event.getY();
			if (LogUtils.isDebug()) {
				LogUtils.debug("down x : " + downX + "  down y : " + downY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (event.getY() < 0 || event.getX() < 0 || Math.abs(event.getX() - downX) < 10
					&& Math.abs(event.getY() - downY) < 10) {
				hidePopup();
			}
			if (LogUtils.isDebug()) {
				LogUtils.debug("move x : " + event.getX() + "  move y : " + event.getY());
			}
			break;
		}
		return false;
	}

}
