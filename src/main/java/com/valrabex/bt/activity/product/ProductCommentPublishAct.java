/*
 * Bottom-anchored comment box for a product, opened for a result with an optional ProductComment
 * to reply to. initData reads the product id, the replied-to comment and the comment DAO, and
 * initContentView uses them to restore a saved draft keyed by product and replied-to user. The
 * text watcher enables the publish button only for non-blank text, and a click sends the comment
 * as an HTTP task under taskId. Back presses are refused while that task runs, and onDestroy
 * writes the current text back as the draft.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.animation.KeyboardHelper;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.AnimRes;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.comment.CommentDber;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.bt.cache.db.CommentDao;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.widget.LoadingView;

/**
 * 评论发表(独立Activity)
 */
public class ProductCommentPublishAct extends BtActivity implements TextWatcher, View.OnClickListener, AppConstants
{
	EditText commentEdit;
	KeyboardHelper keyboardHelper;
	boolean clearContent;

	/**
	 * Fixed id for the single publish request; isHttpTaskRunning checks it to block duplicate
	 * submits and exits while publishing.
	 */
	private final int taskId = 1;
	private String productId;
	private ProductComment comment;

	LoadingView submitBar;
	private CommentDao commentManager;

	/**
	 * Full width, content height, pinned to the bottom, and a touch outside the window finishes
	 * the activity.
	 */
	private void setupWindow()
	{
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setFinishOnTouchOutside(true);
	}

	public static void start(Activity activity, String productId, int requestCode)
	{
		start(activity, productId, null, requestCode);
	}

	/**
	 * A null comment means a new comment rather than a reply; the slide-up transition pairs with
	 * the slide-down in finish.
	 */
	public static void start(Activity activity, String productId, ProductComment comment, int requestCode)
	{
		Intent intent = new Intent();
		intent.setClass(activity, ProductCommentPublishAct.class);
		intent.putExtra("productId", productId);
		intent.putExtra("comment", comment);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(AnimRes.push_up_in, AnimRes.hold);
	}

	private void submitComment(String productId, String content, String forUserId, String forCommentId)
	{
		executeHttpTask(taskId, ProductApi.addComment(productId, content, forUserId, forCommentId), new CommentPublishCallback(this, CommentResult.class, content));
	}

	/**
	 * While publishing, any exit just shows a toast; otherwise a system back closes the page, and
	 * a non-system exit only hides the keyboard.
	 */
	private void exitPage(boolean systemBack)
	{
		if (isHttpTaskRunning(taskId))
			showToast(StringRes.comment_publishing);
		else if (systemBack)
			super.onBackPressed();
		else
			keyboardHelper.hideKeyboard(commentEdit);
	}

	private void submit()
	{
		if (!isHttpTaskRunning(taskId))
		{
			if (NetworkUtils.isNetworkUnavailable())
				ToastUtils.showResId(StringRes.network_unavailable);
			else
			{
				String content = EditTextUtils.getText(commentEdit);
				// For a new comment both reply ids are sent as empty strings.
				String forUserId = comment == null ? "" : comment.getUser_id(); //原评论者id
				String forCommentId = comment == null ? "" : comment.getId(); //原评论id
				submitComment(productId, content, forUserId, forCommentId);
			}
		}
	}

	/**
	 * The draft is keyed by product id plus replied-to user id, the same key initContentView
	 * reads, so each reply target keeps its own draft. When clearContent is set an empty string
	 * overwrites the stored draft.
	 */
	private void saveDraft()
	{
		String forUserId = comment == null ? "" : comment.getUser_id();
		if (clearContent)
			commentManager.saveCommentType2(productId, "", forUserId);
		else
			commentManager.saveCommentType2(productId, EditTextUtils.getText(commentEdit), forUserId);
	}

	// ------------------------------------------------------------------------------------------------TextWatcher,OnClickListener

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		String content = s.toString();
		content = StringUtils.filterNull(content);

		// Whitespace-only input such as "   " trims to length 0 and disables publishing.
		boolean enable = content.trim().length() == 0 ? false : true;
		TextView submitView = submitBar.getMessageView();
		submitView.setEnabled(enable);
	}

	@Override
	@Instrumented
	public void onClick(View v)
	{
		VdsAgent.onClick(this, v);
		if (v.getId() == ViewIds.fl_submit)
		{
			// The frame is clickable regardless of state, so the enabled flag of the message view
			// is what gates submission.
			if (submitBar.getMessageView().isEnabled())
				submit();
		}
	}

	// ------------------------------------------------------------------------------------------------
	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(AnimRes.hold, AnimRes.push_down_out);
	}

	@Override
	protected void onCreateInitNmTheme()
	{
		ThemeManager.getInstance().initActivityTheme(this);
	}

	@Override
	protected void initTitleView()
	{
	}

	@Override
	protected void initData()
	{
		commentManager = BtApp.getCommentDao();
		keyboardHelper = new KeyboardHelper(this);
		productId = getIntent().getStringExtra("productId");
		comment = (ProductComment) getIntent().getSerializableExtra("comment");
	}

	@Override
	protected void initContentView()
	{
		// The publish control is a LoadingView with its spinner hidden, placed at the bottom
		// centre of the fl_submit frame.
		submitBar = new LoadingView(this);
		submitBar.hideLoading();
		submitBar.getMessageView().setText(StringRes.publish);
		FrameLayout layout = (FrameLayout) findViewById(ViewIds.fl_submit);
		layout.setOnClickListener(this);
		layout.addView(submitBar.getContentView(), LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.wrapContent, LayoutParamsUtils.wrapContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

		commentEdit = (EditText) findViewById(ViewIds.et_comment);
		// Hint is the fixed prompt for a new comment, or "@" plus the nickname when replying.
		commentEdit.setHint(comment == null ? "我来说两句" : "@" + comment.getNickname());
		commentEdit.addTextChangedListener(this);
		// Reads comment and commentManager, which initData assigns, so initData has to have run
		// first.
		CommentDber commentDber = commentManager.getCommentType2(productId, comment == null ? "" : comment.getUser_id());

		String data = commentDber.getContent();
		if (!StringUtils.isEmpty(data))
		{
			commentEdit.setText(data);
			// Puts the cursor after the restored draft text.
			commentEdit.setSelection(commentEdit.getText().length());
		}
		// Schedules CommentFocusTask on the edit box's queue 100 ms later.
		commentEdit.postDelayed(new CommentFocusTask(this), 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupWindow();
		setContentView(LayoutIds.act_product_comment_publish);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Saved on every destroy, so unsent text survives until the next time this box opens for
		// the same product and reply target.
		saveDraft();
	}

	@Override
	public void onBackPressed()
	{
		exitPage(true);
	}
}
