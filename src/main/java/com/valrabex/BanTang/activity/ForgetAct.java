/*
 * First step of the forgotten-password flow: the user types a phone number, asks for a
 * verification code, then types that code. The reset button checks both inputs, passes the phone
 * and code to ForgetEntryPassAct and closes this screen. The get-code button sends the code
 * request through executeHttpTask, handled by SendCodeCallback. The countdown button is reset in
 * onDestroy.
 */
package com.valrabex.BanTang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.util.StringUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.BanTang.view.CountdownButton;
import com.valrabex.lib.activity.JzydActivity;

public class ForgetAct extends JzydActivity implements View.OnClickListener {

    private TextView registerButton;
    private EditText phoneInput;
    private EditText codeInput;

    /**
     * Started for a result from LoginAct under the request code the caller chooses.
     */
    public static void startForResult(LoginAct aty, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(aty, ForgetAct.class);
        aty.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initContentView() {
        registerButton = (TextView) findViewById(R.id.btnRegister);
        getCodeButton = (CountdownButton) findViewById(R.id.btnGetCode);
        getCodeButton.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.etName);
        codeInput = (EditText) findViewById(R.id.etMsgCode);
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
        // Both fields are read before the switch on every click, so msgCode always holds the code
        // field's text from the latest click.
        String phone = phoneInput.getText().toString();
        msgCode = codeInput.getText().toString();
        switch (v.getId()) {
            case R.id.btnRegister:
                // A failed check shows a toast and returns, so the screen stays open with its
                // inputs kept.
                if (!StringUtil.isPhoneNumber(phone)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                if (StringUtil.isEmpty(msgCode)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }

                // The phone and code travel as intent extras with request code 1. Because this
                // activity finishes right after, it does not stay beneath the password screen.
                ForgetEntryPassAct.start(this, 1, phone,msgCode);
                finish();
                break;
            case R.id.btnGetCode:
                if (!StringUtil.isPhoneNumber(phone)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                // This branch is guarded only by the phone check, so the code field may still be
                // empty here. It uses task id 2 and passes "2" as the second sendCode argument.
                executeHttpTask(2, ApiUrls.sendCode(phone,"2"),
                        new SendCodeCallback(this, String.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget);
    }

    private String msgCode;
    CountdownButton getCodeButton;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getCodeButton is assigned in initContentView. The null check covers destruction before
        // that assignment has happened.
        if(null != getCodeButton){
            getCodeButton.reset();
        }
    }
}
