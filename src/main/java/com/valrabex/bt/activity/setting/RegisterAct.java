/*
 * Registration screen that collects a phone number, password and SMS code. An edit to any of the
 * three fields re-runs afterTextChanged. That method enables the send-code button only for a valid
 * phone number whose button is not counting down. It enables the submit button only when the
 * password has at least 6 characters and the code at least 4. A submit click validates again,
 * shows a progress dialog and posts the registration request to RegisterCallback2. A send-code
 * click posts an SMS request to SendCodeCallback, and Enter in the password field clicks submit.
 */
package com.valrabex.bt.activity.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.view.CountdownButton;
import com.valrabex.lib.codec.AuthEncoder;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;

public class RegisterAct extends BtActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener{

	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	private Dialog loadingDialog;
	/**
	 * Overwritten from codeEdit on every submit click, whether or not validation then passes.
	 */
	private String verifyCode="";
	CountdownButton sendCodeButton;    //获取验证码，重新发送按钮
	private TextView nextButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_register);
	}

	
	/**
	 * 初始化视图
	 * */
	@Override
	protected void initContentView() {
		nextButton=(TextView)findViewById(ViewIds.btn_submit);
		nextButton.setOnClickListener(this);
		sendCodeButton=(CountdownButton)findViewById(ViewIds.btn_send_code);
		sendCodeButton.setOnClickListener(this);
		phoneEdit=(EditText) findViewById(ViewIds.et_phone);
		phoneEdit.addTextChangedListener(this);
		passwordEdit=(EditText) findViewById(ViewIds.et_password);
		passwordEdit.addTextChangedListener(this);
		passwordEdit.setOnKeyListener(this);
		codeEdit=(EditText) findViewById(ViewIds.et_verify_code);
		codeEdit.addTextChangedListener(this);
	}

	
	/**
	 * 初始化被启动时传递的数据
	 * */
	@Override
	protected void initData() {
		
	}

	
	/**
	 * 初始化标题栏
	 * */
	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(""));	
	}

	/**
	 * finish当前页
	 * */
	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		String phone=phoneEdit.getText().toString();
		if(v.getId()==ViewIds.btn_submit){  //下一步，成为注册用户
			loadingDialog=DialogFactory.createProgressDialog(this, "", true);
			String password=passwordEdit.getText().toString();
			verifyCode=codeEdit.getText().toString();
			// Checks run in this order and only the first failure is shown. The length rule is 6
			// to 15 characters inclusive, so a 16-character password is rejected here even though
			// afterTextChanged enabled the button.
			if(StringUtils.isBlank(phone)){
				ToastUtils.showMessage("请输入手机号");
			}else if(StringUtils.isBlank(password)){
				ToastUtils.showMessage("");
			}else if(password.length()<6 || password.length()>15){
				ToastUtils.showMessage("密码长度为6~15字符");
			}else if(StringUtils.isBlank(verifyCode)){
				ToastUtils.showMessage("");
			}else{
				VdsAgent.showDialog(loadingDialog);
				// Task id 0 marks the registration request. Besides the raw phone and password,
				// their AuthEncoder.encode result is passed as a separate argument.
				this.executeHttpTask(0, UserApi.registerAccount(phone,password,AuthEncoder.encode(phone, password),verifyCode), new RegisterCallback2(this, User.class));
			}
		}else if(v.getId()==ViewIds.btn_send_code){  //发送短信 获取验证码
			if(!StringUtils.isPhoneNumber(phone)){
				ToastUtils.showMessage("请输入正确的手机号");
			}else{
				// Task id 2 marks the SMS request, which is sent only after the phone passes
				// isPhoneNumber.
				this.executeHttpTask(2, UserApi.sendSmsCode(phone), new SendCodeCallback(this, String.class));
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
		// The parameter s is ignored, so each edit recomputes both buttons from the current text
		// of all three fields.
		if(StringUtils.isPhoneNumber(phoneEdit.getText())){ 	//手机号正确输入
			if(!sendCodeButton.isCounting()){  //已经开始倒计时的按钮不能点击
				sendCodeButton.setEnabled(true);
			}
			// Only minimums are checked here. For example, a 20-character password enables the
			// button, and the 15-character maximum is enforced only in onClick.
			if(passwordEdit.getText().length()>= 6 && codeEdit.getText().length()>=4){ //密码6位以上，验证码4位以上
				nextButton.setEnabled(true);
			}else{
				nextButton.setEnabled(false);
			}
		}else{
			sendCodeButton.setEnabled(false);
			nextButton.setEnabled(false);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Matching only ACTION_UP makes one Enter press submit once rather than on both key down
		// and key up. Returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			nextButton.performClick();
			return true;
		}
		return false;
	}
	
	/**
	 * The null check covers the case where submit was never clicked. The isShowing check skips
	 * dismissing a dialog that is not on screen.
	 */
	final void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
