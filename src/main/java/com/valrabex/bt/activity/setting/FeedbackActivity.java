/*
 * Collects feedback text and a contact and sends both, with the current user's access token, in
 * one request. The title bar holds a back view and a right-side LoadingView whose message view
 * gets FeedbackClickListener; afterTextChanged enables that view only while both fields are
 * non-empty. submitFeedback and handleBack check the same task id, so a request in flight both
 * blocks a second submit and blocks leaving the screen. initContentView calls afterTextChanged
 * once, which relies on initTitleView having already created titleBar.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ScrollView;

import com.rentalor.animation.KeyboardHelper;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.widget.LoadingView;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BtActivity implements TextWatcher, AppConstants {

    /**
     * Identifies the feedback request to executeHttpTask and isHttpTaskRunning; both guards below
     * check this same id.
     */
    private final int taskId = 1;

    LoadingView titleBar;
    EditText contentEdit;
    private EditText contactEdit;
    KeyboardHelper keyboardHelper;

    final void submitFeedback() {
        // Drops repeated calls while the previous submission is still running, so only one
        // feedback request is in flight.
        if (isHttpTaskRunning(taskId)) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable()) {
            showToast(StringRes.aw);
        } else {
            // Content and contact are read from the fields at the moment of the call, not from
            // what afterTextChanged last saw.
            executeHttpTask(
                    taskId,
                    UserApi.submitFeedback(EditTextUtils.getTextString(contentEdit),
                            EditTextUtils.getTextString(contactEdit), BtApp.getInstance().getUser().getAccess_token()),
                    new FeedbackCallback(this, String.class));
        }
    }

    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    void handleBack(boolean invoker) {
        // While the request runs, both the back press and the invoker-false path show a toast and
        // do nothing else.
        if (isHttpTaskRunning(taskId)) {
            showToast(StringRes.az);
            return;
        }
        // 如果是返回
        if (invoker) {
            // Calls the superclass directly because calling onBackPressed here would re-enter this
            // class's override and loop back into handleBack(true).
            super.onBackPressed();
        } else {
            // With invoker false the screen stays open and only the soft keyboard is hidden;
            // keyboardHelper is created in initData, so this needs initData to have run.
            keyboardHelper.hideSoftInput(contentEdit);
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        String content = EditTextUtils.getTextString(contentEdit);
        String contact = EditTextUtils.getTextString(contactEdit);
        // Example: content "abc" with an empty contact gives a zero length, so the message view
        // stays disabled until both fields have text.
        titleBar.getMessageView().setEnabled(!(0 == content.length() || 0 == contact.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    protected void initContentView() {
        ScrollView scrollView = (ScrollView) findViewById(ViewIds.fE);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScrollHeightListener(this, scrollView));

        contentEdit = (EditText) findViewById(ViewIds.aH);
        // StringRes.k is used as a format string with the text of StringRes.d as its single
        // argument.
        contentEdit.setHint(getString(StringRes.k, getString(StringRes.d)));
        contentEdit.addTextChangedListener(this);

        contactEdit = (EditText) findViewById(ViewIds.aE);
        contactEdit.addTextChangedListener(this);

        // Sets the enabled state once before any typing, because the watcher only fires on later
        // changes.
        afterTextChanged(contentEdit.getText());
    }

    @Override
    protected void initData() {
        keyboardHelper = new KeyboardHelper(this);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new FeedbackSubmitClickListener(this));

        TypefaceManager.applyRegular(addTitleMiddleTextView(StringRes.j));

        titleBar = new LoadingView(this);
        titleBar.hideLoading();
        titleBar.getMessageView().setText(StringRes.ag);
        titleBar.getMessageView().setOnClickListener(new FeedbackClickListener(this));
        // The right view is sized with wrapContent and appConfigInt, the latter inherited from
        // AppConstants.
        addTitleRightView(titleBar.getContentView(), LayoutParamsUtils.newLinearParams(LayoutParamsUtils.wrapContent, appConfigInt));
    }

    @Override
    public void onBackPressed() {
        // true marks a real back press, which leaves the screen unless a request is running.
        handleBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ar);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
