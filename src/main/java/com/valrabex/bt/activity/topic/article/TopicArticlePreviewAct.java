/*
 * Hosts the article preview. launch puts the editor and article id into extras named "article" and
 * "articleId" and starts the activity for a result, and onCreate adds TopicArticlePreviewFra,
 * which reads them back and draws everything; the three init overrides here do nothing.
 */
package com.valrabex.bt.activity.topic.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.publish.article.ArticleEditor;

public class TopicArticlePreviewAct extends BtFragmentActivity {

	/**
	 * The caller gets requestCode back in onActivityResult. When publishing succeeds, the fragment
	 * sets RESULT_OK with a "publishResult" extra.
	 */
	public static void launch(Activity context, ArticleEditor articleEditor, String articleId, int requestCode) {
		Intent intent = new Intent(context, TopicArticlePreviewAct.class);
		intent.putExtra("article", articleEditor);
		intent.putExtra("articleId", articleId);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(TopicArticlePreviewFra.class.getName());
	}

	@Override
	protected void initContentView() {

	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void initData() {

	}

}
