/*
 * Shows a preview of an edited article and publishes it. initData reads the "article" and
 * "articleId" arguments and strips empty texts from the editor, and initTitleView adds a publish
 * button that starts hidden. initContentView attaches the header and adapter to listView, which is
 * only assigned in onActivityCreated, so it depends on running after that lookup; bindData then
 * fills the header and list and reveals the button. A tap on publish, made while logged in and
 * with at least one picture, starts an ArticleUploader that reports back through the
 * ArticlePublishCallback methods, and success hands the result to the calling activity.
 */
package com.valrabex.bt.activity.topic.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.adapter.topic.article.ArticleContentAdapter;
import com.valrabex.bt.article.upload.ArticlePublishCallback;
import com.valrabex.bt.article.upload.ArticleUploader;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;
import com.valrabex.bt.dialog.MessageDialog;
import com.valrabex.bt.util.ArticleEditorUtil;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.activity.JzydFragment;

import java.util.List;

public class TopicArticlePreviewFra extends JzydFragment implements View.OnClickListener, ArticlePublishCallback {

	private TopicArticleHeaderView headerView;
	private TextView publishButton;
	private ListView listView;
	private ArticleContentAdapter adapter;
	private ArticleEditor editor;
	private MessageDialog progressDialog;
	private String articleId;
	
	/**
	 * The result goes back as RESULT_OK with a "publishResult" extra, which the activity that
	 * launched TopicArticlePreviewAct for a result can read.
	 */
	private void finishWithResult(ArticlePublishResult result) {
		Intent intent = new Intent();
		intent.putExtra("publishResult", result);
		getActivity().setResult(Activity.RESULT_OK, intent);
		finishActivity();
	}
	
	/**
	 * The publish button was hidden in initTitleView and only appears here, once the editor's
	 * content is bound.
	 */
	private void bindData() {
		headerView.bindEditor(editor);
		adapter.setData(editor.getContent_list());
		adapter.notifyDataSetChanged();
		EditTextUtils.show(publishButton);
	}
	
	/**
	 * The access token comes from the current user; onClick checks login before reaching this
	 * method.
	 */
	private void publish() {
		showProgressDialog();
		String accessToken = BtApp.getInstance().getUser().getAccess_token();
		ArticleUploader uploader = new ArticleUploader();
		uploader.setListener(this);
		uploader.start(accessToken, editor, articleId);
	}
	
	/**
	 * The dialog is built once and reused, and its text resets to "0%" on each publish. It cannot
	 * be cancelled, so it stays up until success or error dismisses it.
	 */
	private void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new MessageDialog(getActivity());
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessageText("0%");
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/** ========== implements: ArticlePublishCallback ========== */
	@Override
	public void onPublishProgress(int progress) {
		// Progress that arrives after the dialog has gone is ignored; for example, 42 shows as
		// "42%".
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessageText(progress + "%");
		}
	}

	@Override
	public void onPublishSuccess(ArticlePublishResult result) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		finishWithResult(result);
	}

	/**
	 * On error the fragment stays open with the preview intact, so publishing can be tried again.
	 * A blank message falls back to a default text.
	 */
	@Override
	public void onPublishError(int errorCode, String errorMsg) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (StringUtils.isBlank(errorMsg))
			showToast("发布失败,稍后重试");
		else
			showToast(errorMsg);
	}

	@Override
	public void onPublishCancel() {
	}

	/** ========== override: JzydFragment ========== */
	@Override
	protected void initData() {
		// removeEmptyTexts changes this editor in place before it is both displayed and uploaded.
		editor = (ArticleEditor) getArgumentSerializable("article");
		ArticleEditorUtil.removeEmptyTexts(editor);
		adapter = new ArticleContentAdapter();
		articleId = getArgumentString("articleId");
	}

	@Override
	protected void initTitleView() {
		TextView titleTextView = addTitleMiddleTextView("预览");
		TypefaceManager.applyRegular(titleTextView);
		publishButton = addTitleRightTextView("发布", this);
        publishButton.setOnClickListener(this);
        publishButton.setTextColor(getResources().getColorStateList(ColorRes.publishText));
		TypefaceManager.applyRegular(publishButton);
		EditTextUtils.hide(publishButton);
	}

	@Override
	protected void initContentView() {
		headerView = new TopicArticleHeaderView(getActivity());
		listView.addHeaderView(headerView.getContentView());
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = EditTextUtils.findListView(getActivity(), ViewIds.listView);
		setFragmentContentView(listView);
		bindData();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The login check comes first and the picture check second. Only the no-picture case
		// returns early, so the event is tracked both when publishing starts and when the login
		// screen opens.
		if (v == publishButton) {
			if (AuthorUtils.isLogin2()) {
				if (this.hasPictureContent()) {
					publish();
				} else {
					showToast("请至少添加一张图片");
					return;
				}
			} else
				LoginAct.start(getActivity());
			
			trackEvent("CLICK_ARTICLE_EDIT_PREVIEW_PUBLISH");
		}
	}

	/**
	 * 是否有图片存在，返回true说明至少有一张图片存在
	 * @return boolean
	 */
	public boolean hasPictureContent() {
		// A null editor counts as having no picture. The loop stops at the first
		// ArticleContentPicture, so a list of [text, picture, text] returns true at index 1.
		if (editor != null) {
			List<ArticleContentType> contentList = editor.getContent_list();
			for (int i = 0;i < CollectionUtils.size(contentList); i++) {
				ArticleContentType content = contentList.get(i);
				if (content instanceof ArticleContentPicture)
					return true;
			}
			
			return false;
		}
		
		return false;
	}
}
