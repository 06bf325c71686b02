/*
 * Second step of the forgotten-password flow. It takes the phone number and verification code from
 * the extras set by start, plus a new password typed here, and checks the password's length. It
 * then sends a reset request through executeHttpTask, handled by ResetPasswordCallback, with a
 * loading dialog shown meanwhile. The phone number is also stored in AppFlags.pendingPhone, which
 * LoginAct's onResume copies into its phone field and then clears.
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
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.lib.activity.JzydActivity;

public class ForgetEntryPassAct extends JzydActivity implements View.OnClickListener {

    private TextView registerButton;
    private EditText passwordInput;
    private Dialog loadingDialog;

    /**
     * Dismisses only a dialog that exists and is showing, so it can be called whether or not a
     * request was ever started.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The extra keys "phone" and "msgCode" must match the getStringExtra reads in onClick.
     */
    public static void start(Activity aty, int requestCode, String phone, String msgCode) {
        Intent intent = new Intent();
        intent.setClass(aty, ForgetEntryPassAct.class);
        intent.putExtra("phone", phone);
        intent.putExtra("msgCode", msgCode);
        aty.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initContentView() {
        registerButton = (TextView) findViewById(R.id.btnRegister);
        passwordInput = (EditText) findViewById(R.id.etPassword);
        registerButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        TextView titleView = addTitleMiddleTextViewWithBack("忘记密码");
        FontHelper.apply(titleView);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                // A new dialog object is created on each click and stored in loadingDialog. show()
                // is called on it only once both password checks pass.
                loadingDialog = DialogUtil.showLoading(this, "加载中...",
                        true);
                String password = passwordInput.getText().toString();
                String phone = getIntent().getStringExtra("phone");
                String msgCode = getIntent().getStringExtra("msgCode");
                // This is stored before validation, so the phone number is handed back to LoginAct
                // even when the password is rejected.
                AppFlags.pendingPhone = phone;
                if (StringUtil.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                // Length is counted in chars and the bounds are inclusive: 5 chars is rejected, 6
                // and 15 pass, and 16 is rejected.
                if (password.length() < 6 || password.length() > 15) {
                    ToastUtil.show("密码长度为6~15字符");
                    return;
                }

                loadingDialog.show();
                executeHttpTask(
                        0,
                        ApiUrls.resetPassword(phone,
                                password,msgCode),
                        new ResetPasswordCallback(this, User.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_entry_password);
    }

}
