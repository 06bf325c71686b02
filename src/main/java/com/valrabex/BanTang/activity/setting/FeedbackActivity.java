/*
 * Feedback screen with a feedback text field and a contact field. The title bar's commit button
 * leads to submitFeedback, which trims both inputs, checks that each is non-empty and that the
 * network is available, hides the keyboard and sends both texts with the logged-in user's access
 * token. showProgress and hideProgress manage a single dialog that cannot be cancelled and is
 * created the first time it is needed.
 */
package com.valrabex.BanTang.activity.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ScrollView;

import com.rentalor.input.InputHelper;
import com.rentalor.util.DisplayInfo;
import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.lib.activity.JzydActivity;

public class FeedbackActivity extends JzydActivity
{

	private ProgressDialog progressDialog;

	private User user;
	/**
	 * Read by submitFeedback and also used as the view whose soft keyboard is hidden before
	 * sending.
	 */
	EditText feedbackInput;
	private EditText contactInput;
	InputHelper inputHelper;

	/**
	 * Opens this screen with an explicit Intent from the given activity.
	 */
	public static void start(Activity activity)
	{
		Intent i = new Intent();
		i.setClass(activity, FeedbackActivity.class);
		activity.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting_feedback);
	}

	@Override
	protected void initContentView()
	{
		ScrollView sv = (ScrollView) findViewById(R.id.svFeedbackDiv);
		feedbackInput = (EditText) findViewById(R.id.etFeedback);
		contactInput = (EditText) findViewById(R.id.etContactInfo);
		// The scroll view is passed to the layout listener, which receives every global layout
		// pass.
		sv.getViewTreeObserver().addOnGlobalLayoutListener(new FeedbackLayoutListener(this, sv));
	}

	@Override
	protected void initData()
	{
		// The access token is taken from this user in submitFeedback, so a null login user would
		// throw there.
		user = BanTangApp.getInstance().getLoginUser();
		inputHelper = new InputHelper(this);
	}

	@Override
	protected void initTitleView()
	{
		FontHelper.applyFont(addTitleLeftTextView(R.string.cancel, new FeedbackCancelListener(this)));
		FontHelper.applyFont(addTitleMiddleTextView(R.string.feed_back));
		FontHelper.applyFont(addTitleRightTextView(R.string.commit, new FeedbackCommitListener(this)));
	}

	/**
	 * Checks run in order (feedback, contact, network), and the first failure shows its toast and
	 * returns without a request. Example: input "  " trims to "" and shows toast_feedback_empty.
	 */
	final void submitFeedback()
	{
		String content = feedbackInput.getText().toString();
		if (content != null)
		{
			content = content.trim();
		}

		if (StringUtil.isEmpty((CharSequence) content))
		{
			showToast(R.string.toast_feedback_empty);
			return;
		}

		String contactInfo = contactInput.getText().toString();
		if (contactInfo != null)
		{
			contactInfo = contactInfo.trim();
		}

		if (StringUtil.isEmpty((CharSequence) contactInfo))
		{
			showToast(R.string.toast_contact_empty);
			return;
		}

		if (DisplayInfo.isNetworkUnavailable())
		{
			showToast(R.string.toast_network_error);
			return;
		}

		inputHelper.hideSoftInput(feedbackInput);
		// Task id 0; the response is parsed as Result and handled by FeedbackResponseListener.
		executeHttpTask(0, ApiUrls.feedback(content, contactInfo, user.getAccess_token()), new FeedbackResponseListener(this, Result.class));
	}

	final void showProgress()
	{
		// Created once and reused on later calls.
		if (progressDialog == null)
		{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在发送，请稍后...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCanceledOnTouchOutside(false);
			// Neither a touch outside nor the back key dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.setOnCancelListener(new FeedbackDialogCancelListener(this));
		}
		// The guard avoids calling show on a dialog that is already visible.
		if (!progressDialog.isShowing())
		{
			progressDialog.show();
		}
	}

	final void hideProgress()
	{
		// Does nothing if the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}
}
