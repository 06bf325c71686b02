/*
 * Edit screen for the nickname and the signature, opened for a result with both values passed as
 * extras. initContentView fills the two fields and caps their length. It also registers this
 * activity as the nickname field's text watcher, so the title-bar save control is enabled only
 * while the nickname has non-blank text. saveInfo starts HTTP task 122, and handleBack checks that
 * same task id, so a back press during a save only shows a toast. showLoadingDialog shows a tip
 * dialog and hands it to a task scheduled one second later.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.rentalor.animation.KeyboardHelper;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.TextLengthFilter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.widget.LoadingView;

/**
 * 编辑昵称和个性签名
 */
public class PersonalEditInfoAct extends BtActivity implements TextWatcher, AppConstants {

	EditText signEdit;

	EditText nicknameEdit;

	KeyboardHelper httpHelper;

	/**
	 * Created in initTitleView. afterTextChanged is called at the end of initContentView and
	 * dereferences this field, so initTitleView must have run before initContentView.
	 */
	LoadingView rightTitleButton;

	public static void start(Activity from, String nickName, String sign, int requestCode) {
		Intent start = new Intent();
		start.setClass(from, PersonalEditInfoAct.class);
		start.putExtra("nickname", nickName);
		start.putExtra("sign", sign);
		from.startActivityForResult(start, requestCode);
	}

	@Override
	protected void initContentView() {
		signEdit = (EditText) findViewById(ViewIds.etSign);
		// Caps the signature at 28 and the nickname at 20, as counted by TextLengthFilter.
		signEdit.setFilters(new InputFilter[]{new TextLengthFilter(28)});
		signEdit.setText(StringUtils.nullToEmpty(getIntent().getStringExtra("sign")));
		// Puts the cursor after the prefilled text, falling back to position 0 if the text is
		// null.
		signEdit.setSelection(signEdit.getText() != null ? signEdit.getText().length() : 0);
		nicknameEdit = (EditText) findViewById(ViewIds.etNickname);
		nicknameEdit.setFilters(new InputFilter[]{new TextLengthFilter(20)});
		nicknameEdit.setText(StringUtils.nullToEmpty(getIntent().getStringExtra("nickname")));
		nicknameEdit.setSelection(nicknameEdit.getText() != null ? nicknameEdit.getText().length() : 0);
		// Posting defers NicknameEditPostTask until the view's message queue runs it, after this
		// setup has returned.
		nicknameEdit.post(new NicknameEditPostTask(this));
		nicknameEdit.addTextChangedListener(this);
		//按当前昵称初始化保存按钮状态
		afterTextChanged(nicknameEdit.getText());
	}

	@Override
	protected void initData() {
		httpHelper = new KeyboardHelper(this);
	}

	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextView("修改昵称"));
		TypefaceManager.applyRegular(addTitleLeftTextView("关闭", new PersonalEditInfoAvatarClickListener(this)));
		rightTitleButton = new LoadingView(this);
		rightTitleButton.hideLoading();
		rightTitleButton.getMessageView().setText("保存");
		rightTitleButton.getMessageView().setOnClickListener(new PersonalEditInfoSaveClickListener(this));
		addTitleRightView(rightTitleButton.getContentView(), LayoutParamsUtils.newLinearParams(LayoutParamsUtils.wrapContent,
				titleViewHeight));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.actPersonalEditInfo);
	}

	@Override
	public void onBackPressed() {
		handleBack(true);
	}

	/**
	 * Request code 122 is the task id that handleBack tests with isHttpTaskRunning. The callback
	 * receives the clicked view and both submitted values.
	 */
	final void saveInfo(View view, String nickName, String sign) {
		executeHttpTask(122, UserApi.updateNickname(nickName, sign),
				new PersonalEditInfoSaveCallback(this, String.class, view, nickName, sign));
	}

	protected final void showLoadingDialog() {
		Dialog dialog = DialogFactory.createTipDialog(this, ThemeColors.getResourceId(getTheme(), ThemeAttrs.tipDialogImage));
		VdsAgent.showDialog(dialog);
		// The delayed task gets the dialog reference and runs 1000 ms after the dialog is shown.
		// new Handler() binds to the calling thread's looper.
		new Handler().postDelayed(new DismissDialogAndFinishTask(this, dialog), 1000);
	}

	/**
	 * 是否提醒有任务在运行,可以取消或返回
	 */
	void handleBack(boolean route) {
		// With route false this is only a check: a running save shows the toast, and otherwise
		// nothing happens.
		if (isHttpTaskRunning(122)) {
			showToast(StringRes.savingInProgress);
		} else if (route) {
			// 可以取消或返回
			super.onBackPressed();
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
		// Whitespace-only nicknames count as empty. For example, "  " trims to length 0 and
		// disables saving, while " a" trims to "a" and enables it.
		String editText = StringUtils.nullToEmpty(s.toString());
		if (editText.trim().length() == 0) {
			//弄成不可点击
			rightTitleButton.getMessageView().setEnabled(false);
		} else {
			// 保存
			rightTitleButton.getMessageView().setEnabled(true);
		}
	}
}
