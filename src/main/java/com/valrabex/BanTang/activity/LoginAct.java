/*
 * Phone-and-password login screen. onClick validates the inputs and sends ApiUrls.login with the
 * password both as typed and as PasswordEncoder.encode(phone, password), handled by LoginCallback.
 * It is started for a result under code 100, which Login treats as a completed login when
 * RESULT_OK comes back. onResume prefills the phone field once from AppFlags.pendingPhone, which
 * the password-reset screen sets.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.util.StringUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.manager.ActivityStack;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.lib.activity.JzydActivity;
import com.valrabex.lib.crypto.PasswordEncoder;

public class LoginAct extends JzydActivity implements View.OnClickListener{

	private TextView loginButton;
	private EditText phoneInput;
	private EditText passwordInput;
	
	private Dialog loadingDialog;
	
	/**
	 * Sends the same login broadcast action as Login.sendLoginBroadcast and records in
	 * AppFlags.loginNotified that it was sent.
	 */
	final void notifyLoggedIn() {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.login");
        intent.putExtra("msg", "");
        sendBroadcast(intent);
        
        AppFlags.loginNotified = true;
    }
	
	/**
	 * Request code 100 matches the check in Login.onActivityResult.
	 */
	public static void start(Activity aty) {
        Intent intent = new Intent();
        intent.setClass(aty, LoginAct.class);
        aty.startActivityForResult(intent, 100);
        aty.overridePendingTransition(R.anim.push_enter_bottom_in,R.anim.push_exit_stop);
    }
	
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
	

	@Override
	protected void initContentView() {
		loginButton = (TextView) findViewById(R.id.btnLogin);
		phoneInput = (EditText) findViewById(R.id.etName);
		passwordInput = (EditText) findViewById(R.id.etPassword);
		loginButton.setOnClickListener(this);
		findViewById(R.id.tvForget).setOnClickListener(new ForgetClickListener(this));
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initTitleView() {
		TextView titleView = addTitleMiddleTextViewWithBack("登录");
		FontHelper.apply(titleView);
		
		TextView mianView = addTitleRightTextView("注册", new RegisterClickListener(this));
        FontHelper.apply(mianView);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result under request code 1 is passed up as RESULT_OK and this screen
        // closes, which lets the Login screen that started it run its code-100 branch.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
	
	@Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_exit_stop,R.anim.push_exit_bottom_out);
    }

	@Override
	public void onClick(View v) {
		String phone = phoneInput.getText().toString();

		switch (v.getId()) {
		case R.id.btnLogin:
			// The dialog object is created before validation, and show() is called only after
			// every check passes.
			loadingDialog= DialogUtil.showLoading(this, "加载中...", true);
			String password = passwordInput.getText().toString();
			// The phone only needs three or more characters here, unlike the isPhoneNumber test
			// used in the forgotten-password screens.
			if (StringUtil.isEmpty(phone) || phone.length() < 3) {
				ToastUtil.show("请输入手机号");
				return;
			}
			if (StringUtil.isEmpty(password)) {
				ToastUtil.show("请输入密码");
				return;
			}
			// Same inclusive range of 6 to 15 chars as the password-reset screen.
			if (password.length() < 6 || password.length() > 15) {
				ToastUtil.show("密码长度为6~15字符");
				return;
			}
			loadingDialog.show();
			executeHttpTask(0, ApiUrls.login(phone, password,
					PasswordEncoder.encode(phone,
							password)),
					new LoginCallback(this, User.class));
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bantang_login);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.finishAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The value is cleared after use, so the phone is prefilled only on the first resume after
        // pendingPhone is set.
        if(!"".equals(AppFlags.pendingPhone)){
        	phoneInput.setText(AppFlags.pendingPhone);
        	AppFlags.pendingPhone = "";
        }
    }
}
