/*
 * Binds a phone number through an SMS code: the user types a number, asks for a code, types it,
 * and submits both for a server check. Typing in either field runs afterTextChanged, which enables
 * the send button for a valid mobile number and the submit button when the code also has at least
 * four characters. onClick stores the typed code in the code field before bindPhone reads it, and
 * Enter on the code field goes through the same submit click. The screen is opened for a result
 * and finishes when a child started with request code 1 returns RESULT_OK.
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
 * 绑定手机界面
 */
public class BindPhoneAct extends BtActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener {

	private EditText			phoneEdit, codeEdit;
	BtProgressView				submitButton;
	CountdownButton				sendCodeButton;
	/**
	 * Shared between onClick, which fills it from the code field, and bindPhone, which sends it;
	 * bindPhone must only run after onClick has set it.
	 */
	String						code;


	public static void start(Activity context, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(context, BindPhoneAct.class);
		context.startActivityForResult(intent, requestCode);
	}

	private void sendCode(String phoneNum) {
		// Task id 20 names this request in executeHttpTask, distinct from the verify request's 21.
		executeHttpTask(20, UserApi.sendResetSmsCode(phoneNum), new BindPhoneCallback(BindPhoneAct.this, String.class));
	}

	private void bindPhone(String phoneNum) {
		// The progress indicator is shown before the verify request is queued.
		submitButton.showProgress();
		executeHttpTask(21, UserApi.checkResetSmsCode(phoneNum, code), new VerifyCodeCallback(BindPhoneAct.this, Result.class, phoneNum));
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (StringUtils.isMobileNumber(phoneEdit.getText())) {
			// A running countdown keeps the send button disabled even when the number becomes
			// valid, so a new code cannot be requested mid-count.
			if (!sendCodeButton.isCounting()) {
				sendCodeButton.setEnabled(true);
			}
			// Example: with a valid number, code "123" keeps submit disabled and "1234" enables
			// it.
			if (codeEdit.getText().length() >= 4) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		} else {
			sendCodeButton.setEnabled(false);
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	protected void initContentView() {
		// 提交
		submitButton = (BtProgressView) findViewById(ViewIds.ap);
		// The view lookups above depend on the layout set in onCreate; submit starts idle and
		// disabled until afterTextChanged enables it.
		submitButton.hideProgress();
		submitButton.setEnabled(false);// 默认为false
		submitButton.setButtonText("");
		submitButton.setOnClickListener(this);

		// 发送验证码
		sendCodeButton = (CountdownButton) findViewById(ViewIds.an);
		sendCodeButton.setOnClickListener(this);

		// 输入手机号
		phoneEdit = (EditText) findViewById(ViewIds.aJ);
		phoneEdit.addTextChangedListener(this);

		// 验证码
		codeEdit = (EditText) findViewById(ViewIds.aI);
		codeEdit.addTextChangedListener(this);
		// The key listener is set only on the code field, so Enter there submits while Enter in
		// the phone field does not.
		codeEdit.setOnKeyListener(this);

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(""));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with RESULT_OK is the only result handled; any other result leaves this
		// screen open.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		String phoneNum = phoneEdit.getText().toString();
		code = codeEdit.getText().toString();
		if (v.getId() == ViewIds.ap) {
			if (!StringUtils.isMobileNumber(phoneNum)) {
				showToast("请输入正确的手机号");
			} else if (StringUtils.isBlank(code)) {
				showToast("");
			} else {
				bindPhone(phoneNum);
			}
		} else if (v.getId() == ViewIds.an) {
			if (!StringUtils.isMobileNumber(phoneNum)) {
				ToastUtils.showMessage("请输入正确的手机号");

			} else {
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
		if (sendCodeButton != null) {
			sendCodeButton.stopCountdown();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean r = true;
		// Only the Enter key release submits and returns true; the Enter press and every other key
		// return false, so the EditText keeps its normal handling of them.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			submitButton.performClick();
		} else {
			r = false;
		}
		return r;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
