/*
 * Runs password login for an existing phone account, opened for a result by LoginAct. The button
 * is enabled only for a valid phone and a password of 6 or more characters. Clicking checks again,
 * with phone length ≥3 and password 6–15, before login sends request 31 to LoginCallback2. The
 * static presetPhone carries a phone between launches: it comes from the intent, is refilled in
 * onResume, and is updated when the user goes to ForgetAct.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.manager.CookieHelper;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BtProgressView;
import com.valrabex.lib.crypto.AuthEncoder;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;

public class LoginPhoneAct extends BtActivity implements TextWatcher, View.OnClickListener,
			View.OnKeyListener {
	
	private EditText phoneEdit;
	private EditText passwordEdit;
	
	BtProgressView loginButton;
	
	/**
	 * Static, so its value outlives this instance. initData and the forget-password click write
	 * it, and onResume reads it.
	 */
	public static String presetPhone;
	
	/**
	 * Passes an empty phone, so onResume leaves the field alone until presetPhone is set
	 * otherwise.
	 */
	public static void startForResult(Activity activity, int requestCode) {
		startWithPhone(activity, "", requestCode);
	}
	
	public static void startWithPhone(Activity activity, String phone, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, LoginPhoneAct.class);
		intent.putExtra("phone", phone);
		activity.startActivityForResult(intent, requestCode);
	}
	
	private void login(String phone, String pwd) {
		loginButton.showProgress();
		// Sends the phone and password raw and through AuthEncoder.encode; request id 31.
		HttpRequest request = UserApi.loginAccount(phone, pwd, AuthEncoder.encode(phone, pwd));
		executeHttpTask(31, request, new LoginCallback2(this, User.class));
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Example: a valid phone and a 5-character password keep the button disabled; a 6th
		// character enables it.
		if (StringUtils.isPhoneNumber(phoneEdit.getText()) && passwordEdit.getText().length() >= 6) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	protected void initContentView() {
		loginButton = (BtProgressView) findViewById(ViewIds.pv_phone_login);
		loginButton.hideProgress();
		loginButton.setLabel("");
		loginButton.setEnabled(false);
		loginButton.setOnClickListener(this);
		
		phoneEdit = (EditText) findViewById(ViewIds.et_login_phone);
		phoneEdit.addTextChangedListener(this);
		
		passwordEdit = (EditText) findViewById(ViewIds.et_login_password);
		passwordEdit.addTextChangedListener(this);
		passwordEdit.setOnKeyListener(this);
		
		findViewById(ViewIds.tv_forget_password).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		presetPhone = getIntent().getStringExtra("phone");
	}

	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(""));
	}
	
	@Instrumented
	@Override
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		String phone = phoneEdit.getText().toString();
		if (view.getId() == ViewIds.tv_forget_password) {
			// A typed phone replaces presetPhone, so returning from ForgetAct refills the field in
			// onResume; an empty field keeps the earlier value.
			presetPhone = StringUtils.isEmpty((CharSequence) phone) ? presetPhone : phone;
			ForgetAct.start(this, presetPhone);
		} else if (view.getId() == ViewIds.pv_phone_login) {
			String pwd = passwordEdit.getText().toString();
			// Checked in this order. The enabled button allows over-long passwords, so a
			// 16-character password is stopped here with a toast.
			if (StringUtils.isBlank(phone) || phone.length() < 3) {
				ToastUtils.show("请输入手机号");
				return;
			}
			if (StringUtils.isBlank(pwd)) {
				ToastUtils.show("");
				return;
			}
			if (pwd.length() < 6 || pwd.length() > 15) {
				ToastUtils.show("密码长度为6~15字符");
				return;
			}
			login(phone, pwd);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_login_phone);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CookieHelper.clear();
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only Enter key-up is consumed. It goes through performClick, so the same validation
		// applies; key-down returns false.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			loginButton.performClick();
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, overwriting the phone field and moving focus to the password.
		if (!StringUtils.isEmpty((CharSequence) presetPhone)) {
			phoneEdit.setText(presetPhone);
			passwordEdit.requestFocus();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
