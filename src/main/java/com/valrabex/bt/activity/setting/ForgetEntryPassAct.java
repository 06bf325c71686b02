/*
 * Sets a new password as the last step of recovery, using the phone number and SMS code passed in
 * through start. afterTextChanged enables submit once the password has six characters. onClick
 * rejects blank input and lengths outside 6 to 15 before sending phone, password and code in one
 * reset request. Enter on the password field goes through the same submit click.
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
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BtProgressView;

/**
 * 忘记密码 - 设置新密码
 */
public class ForgetEntryPassAct extends BtActivity implements TextWatcher,View.OnClickListener,View.OnKeyListener{

	private EditText passwordEdit;
	BtProgressView submitButton;

	/**
	 * Both extras are read back in onClick under these same keys, so callers must supply them
	 * here; the screen is opened for a result under the caller's requestCode.
	 */
	public static void start(Activity context,int requestCode,String phone,String msgCode) {
		Intent intent = new Intent();
		intent.setClass(context, ForgetEntryPassAct.class);
		intent.putExtra("phone", phone);
		intent.putExtra("msgCode", msgCode);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the lower bound is checked here; a 16-character password enables the button and is
		// then rejected in onClick.
		if(passwordEdit.getText().length() >= 6){
			submitButton.setEnabled(true);
		}else{
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	protected void initContentView() {
		//提交
		submitButton = (BtProgressView) findViewById(ViewIds.ap);
		submitButton.hideProgress();
		submitButton.setButtonText("");
		submitButton.setEnabled(false);//默认为false
		submitButton.setOnClickListener(this);

		//输入新密码
		passwordEdit = (EditText) findViewById(ViewIds.aK);
		passwordEdit.addTextChangedListener(this);
		// Enter in the password field submits through the key listener below.
		passwordEdit.setOnKeyListener(this);
	}

	@Override
	protected void initData() {}

	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(""));
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if(v.getId() == ViewIds.ap){
			String password = passwordEdit.getText().toString();
			// Phone and code are read from the launching intent on each click rather than stored
			// in fields.
			String phone = getIntent().getStringExtra("phone");
			String code = getIntent().getStringExtra("msgCode");
			
			if(StringUtils.isBlank(password)){
				ToastUtils.showMessage("");
			}else if(password.length() < 6 || password.length() > 15){
				ToastUtils.showMessage("密码长度为6~15字符");
			}else{
				submitButton.showProgress();
				// Task id 0 names the request; ResetPasswordCallback gets the User class and the
				// phone number.
				executeHttpTask(0, UserApi.resetPassword(phone, password,code), new ResetPasswordCallback(ForgetEntryPassAct.this, User.class,phone));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.at);
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean r = true;
		// Only the Enter key release submits and returns true; every other key event returns false
		// and stays with the EditText.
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
