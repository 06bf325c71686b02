/*
 * Starts password recovery by SMS: the user enters a phone number, requests a code and submits it
 * for a server check. Typing in either field runs afterTextChanged, which enables the send button
 * for a valid mobile number when no countdown is running, and the submit button when the code also
 * has at least four characters. onClick copies the typed code into the code field before
 * verifyCode sends it, and Enter on the code field goes through the same submit click. A phone
 * number passed to start is filled in on open, and the screen finishes when a result for request
 * code 1 arrives with RESULT_OK.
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

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BtProgressView;
import com.valrabex.bt.view.CountdownButton;

/**
 * 忘记密码 - 找回密码界面
 */
public class ForgetAct extends BtActivity implements TextWatcher,View.OnClickListener,View.OnKeyListener{

	private EditText phoneEdit, codeEdit;
	BtProgressView submitButton;
	CountdownButton sendCodeButton;
	String code;
	
	public static void start(Activity context,String lastPhone) {
		Intent intent = new Intent();
		intent.setClass(context, ForgetAct.class);
		// Read back in initContentView under the same "phone" key to prefill the number field.
		intent.putExtra("phone", lastPhone);
		// Started without a request code, so no result goes back to the caller.
		context.startActivity(intent);
	}
	
	private void sendCode(String phoneNum) {
		// Task id 42 names the code request in executeHttpTask; the verify request uses 41.
		executeHttpTask(42, UserApi.sendBindSmsCode(phoneNum), new ForgetCodeCallback(ForgetAct.this, String.class));
	}
	
	private void verifyCode(String phoneNum){
		submitButton.showProgress();
		// Reads the code field, which onClick sets just before calling this method.
		executeHttpTask(41, UserApi.checkSmsCode(phoneNum, code), new ForgetVerifyCallback(ForgetAct.this, Result.class,phoneNum));
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (StringUtils.isMobileNumber(phoneEdit.getText()) ) {
			if(!sendCodeButton.isCounting()){
				sendCodeButton.setEnabled(true);
			}
			// Example: with a valid number, code "123" keeps submit disabled and "1234" enables
			// it.
			if(codeEdit.getText().length() >= 4){
				submitButton.setEnabled(true);
			}else{
				submitButton.setEnabled(false);
			}
		}else {
			sendCodeButton.setEnabled(false);
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	protected void initContentView() {
		submitButton = (BtProgressView) findViewById(ViewIds.ap);
		submitButton.hideProgress();
		submitButton.setEnabled(false);// 默认为false
		submitButton.setButtonText("");
		submitButton.setOnClickListener(this);

		sendCodeButton = (CountdownButton) findViewById(ViewIds.an);
		sendCodeButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(ViewIds.aJ);
		phoneEdit.addTextChangedListener(this);
		
		codeEdit = (EditText) findViewById(ViewIds.aI);
		codeEdit.addTextChangedListener(this);
		codeEdit.setOnKeyListener(this);
		
		String lastPhone = getIntent().getStringExtra("phone");
		// The cast selects the CharSequence overload of isEmpty.
		if(!StringUtils.isEmpty((CharSequence)lastPhone)){
			// The text watcher is already attached, so this setText runs afterTextChanged and the
			// buttons match the prefilled number; moving it before addTextChangedListener would
			// leave them disabled.
			phoneEdit.setText(lastPhone);
			// With the number supplied, focus goes straight to the code field.
			codeEdit.requestFocus();
		}
	}

	@Override
	protected void initData() {}

	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(""));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK under request code 1 closes this screen; any other result leaves it open.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		String phoneNum = phoneEdit.getText().toString();
		code = codeEdit.getText().toString();
		if(v.getId() == ViewIds.ap){
			if(!StringUtils.isMobileNumber(phoneNum)){
				showToast("请输入正确的手机号");
			}else if(StringUtils.isBlank(code)){
				showToast("");
			}else{
				verifyCode(phoneNum);
			}
		}else if(v.getId() == ViewIds.an){
			if(!StringUtils.isMobileNumber(phoneNum)){
				ToastUtils.showMessage("请输入正确的手机号");
				
			}else{
				sendCode(phoneNum);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.as);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when the activity is destroyed before initContentView ran; otherwise the countdown
		// is stopped along with the screen.
		if(sendCodeButton != null){
			sendCodeButton.stopCountdown();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean r = true;
		// Only the Enter key release submits and returns true; the Enter press and every other key
		// return false, so the EditText keeps its normal handling.
		if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
			submitButton.performClick();
		}else{
			r = false;
		}
		return r;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
