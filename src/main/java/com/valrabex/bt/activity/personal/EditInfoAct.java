/*
 * Lets the user edit a nickname and signature that arrive prefilled through the "nickname" and
 * "sign" extras, the same keys PersonalFra reads back from a result. Text fields are capped with
 * length filters, and the cursor starts at the end of each. Saving sends both values through
 * updateNicknameSign as task 1, and SaveInfoListener receives the values. Callers open it with
 * start so the result comes back to them.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.rentalor.input.KeyboardHelper;
import com.rentalor.util.StringUtils;
import com.rentalor.util.TextLengthFilter;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.FooterStyle;

// 编辑个人信息栏的name和sign
public class EditInfoAct extends BtActivity {
    EditText nicknameEdit, signEdit;
    KeyboardHelper editHelper;

    @Override
    protected void initContentView() {
        nicknameEdit = (EditText) findViewById(IdRes.ad);
        signEdit = (EditText) findViewById(IdRes.ae);

        // Missing extras become empty strings, so setText and setSelection get length 0 and not a
        // null.
        String name = StringUtils.nullToEmpty(getIntent().getStringExtra("nickname"));
        nicknameEdit.setText(name);
        nicknameEdit.setSelection(name.length());

        String sign = StringUtils.nullToEmpty(getIntent().getStringExtra("sign"));
        signEdit.setText(sign);
        signEdit.setSelection(sign.length());

        InputFilter[] filters = new InputFilter[1];
        // The nickname is capped with TextLengthFilter(20) and the sign with TextLengthFilter(28);
        // each field gets its own array.
        filters[0] = new TextLengthFilter(20);
        nicknameEdit.setFilters(filters);

        filters = new InputFilter[1];
        filters[0] = new TextLengthFilter(28);
        signEdit.setFilters(filters);

        // Posted so the runnable runs after the edit text has been laid out.
        nicknameEdit.post(new NicknameEditRunnable(this));
    }

    @Override
    protected void initData() {
        editHelper = new KeyboardHelper(this);
    }

    @Override
    protected void initTitleView() {
        FooterStyle.applyTextStyle(addTitleMiddleTextView("修改昵称"));
        FooterStyle.applyTextStyle(addTitleLeftTextView("关闭", new CloseClickListener(this)));
        FooterStyle.applyTextStyle(addTitleRightTextView("保存", new SaveClickListener(this)));
    }
    final void showDelayedDialog() {
        int stringColor = ThemeUtils.getResourceId(getTheme(), ColorRes.C);
        final Dialog dialog = DialogFactory.createTipDialog(this, stringColor);
        dialog.show();
        Handler handler = new Handler();
        // DelayedDialogRunnable receives the dialog and runs 1000 ms later on this thread's
        // looper.
        handler.postDelayed(new DelayedDialogRunnable(this, dialog), 1000);
    }
    final void saveInfo(final View v, final String name, final String sign) {
        String url = ApiUrls2.updateNicknameSign(name, sign);
        // SaveInfoListener gets the clicked view and both values so it can act once the request
        // finishes.
        executeHttpTask(1, url, new SaveInfoListener(this, String.class, v, name, sign));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.q);
    }
    public static void start(Activity activity, String name, String sign, int reqCode) {
        Intent intent = new Intent();
        intent.setClass(activity, EditInfoAct.class);
        intent.putExtra("nickname", name);
        intent.putExtra("sign", sign);
        // The request code comes back in onActivityResult of the calling activity.
        activity.startActivityForResult(intent, reqCode);
    }
}
