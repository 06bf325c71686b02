/*
 * Password screen with two launch modes, both started for a result. In plain setup mode no extras
 * are passed. In phone-binding mode the caller passes a phone, a code and a bindPhone flag.
 * initData reads those extras. The submit button is disabled until the password reaches 6
 * characters, and on click it shows its progress and sends either a setPassword or a bindPhone
 * request to SetPhonePasswordCallback. Enter in the password field clicks submit.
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
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.view.BtProgressView;
import com.valrabex.bt.util.TypefaceManager;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;

/**
 * 设置手机密码界面.
 */
public class SetPhonePasswordAct extends BtActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener{

	BtProgressView submitButton;
	private EditText passwordEdit;
	private String phone;
	private String code;
	/**
	 * False unless the screen was launched through startBindPhonePassword, because getBooleanExtra
	 * falls back to false when the extra is absent.
	 */
	boolean bindPhone;
	
	
	/**
	 * This launcher puts no extras, so phone and code stay null and bindPhone stays false.
	 */
	public static void startSetPhonePassword(Activity activity,int requestCode){
		Intent intent=new Intent();
		intent.setClass(activity, SetPhonePasswordAct.class);
		activity.startActivityForResult(intent, requestCode);
	}
	
	
	public static void startBindPhonePassword(Activity activity,String phone,String code,int requestCode){
		Intent intent=new Intent();
		intent.setClass(activity, SetPhonePasswordAct.class);
		intent.putExtra("phone", phone);
		intent.putExtra("code", code);
		intent.putExtra("bindPhone", true);
		activity.startActivityForResult(intent, requestCode);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_set_phone_password);
	}

	
	/**
	 * 初始化视图
	 * */
	@Override
	protected void initContentView() {
		submitButton=(BtProgressView)findViewById(ViewIds.btn_submit);
		submitButton.setLabel("");
		// The button starts disabled with its progress hidden. afterTextChanged enables it once
		// the password has 6 characters.
		submitButton.setEnabled(false);
		submitButton.hideProgress();
		submitButton.setOnClickListener(this);
		passwordEdit=(EditText) findViewById(ViewIds.et_password);
		passwordEdit.addTextChangedListener(this);
		passwordEdit.setOnKeyListener(this);
	}

	
	/**
	 * 初始化被启动时传递的数据
	 * */
	@Override
	protected void initData() {
		phone=getIntent().getStringExtra("phone");  //手机号码
		code=getIntent().getStringExtra("code");   //手机验证码
		bindPhone=getIntent().getBooleanExtra("bindPhone", false); //标志位
	}

	
	/**
	 * 初始化标题栏
	 * */
	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(""));
	}


	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if(v.getId()==ViewIds.btn_submit){
			String password=passwordEdit.getText().toString();
			if(StringUtils.isBlank(password)){
				ToastUtils.showMessage("");
			}else if(password.length()<6 || password.length()>15){
				// The 15-character maximum is enforced only here, since afterTextChanged enables
				// the button from 6 characters upward.
				ToastUtils.showMessage("密码长度为6~15字符");
			}else{
				submitButton.showProgress();
				// The plain request is always built and is then replaced in bind mode. For
				// example, when launched via startBindPhonePassword, the request sent is
				// bindPhone(phone, password, code).
				HttpRequest request=UserApi.setPassword(password);
				if(bindPhone){
					request=UserApi.bindPhone(phone, password, code);
				}
				this.executeHttpTask(0, request, new SetPhonePasswordCallback(this, Result.class));
			}
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the password field drives the button. The s parameter is ignored and the current
		// text length is read instead.
		if(passwordEdit.getText().length()>=6){ //密码
			submitButton.setEnabled(true);
		}else{
			submitButton.setEnabled(false);
		}
		
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Matching only ACTION_UP makes one Enter press submit once. Returning true consumes the
		// key.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			submitButton.performClick();
			return true;
		}
		return false;
	}

}
