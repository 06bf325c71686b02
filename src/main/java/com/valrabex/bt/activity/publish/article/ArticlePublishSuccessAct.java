/*
 * Screen shown after an article is published. It is a list whose header is the activity picker,
 * with an adapter of sample topics below it. On creation it requests the success reminder data.
 * When the picker's button is pressed it sends the chosen activity id, or "0", for the article,
 * and PublishSuccessCallback then opens the personal publish page whatever the reply. The back key
 * does nothing, so the user leaves through the button, the guide link or a sample topic.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.widget.OnWidgetViewClickListener;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.article.editor.TopicPairAdapter;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.publish.article.ArticleSuccessRemind;
import com.valrabex.bt.article.upload.ArticleApi;
import com.valrabex.bt.theme.ThemeColors;

/**
 * 文章发布成功页.
 */
public class ArticlePublishSuccessAct extends BtActivity implements
        com.rentalor.adapter.OnItemViewClickListener, OnWidgetViewClickListener {

    /**
     * 核心View.
     */
    private ListView listView;

    /**
     * Adapter.
     */
    TopicPairAdapter adapter;

    /**
     * 文章ID.
     */
    private String articleId;

    /**
     * 活动ID.
     */
    private String activityId;

    /**
     * 活动专场选择器.
     */
    ArticleActivityPicker activityPicker;

    /**
     * Both ids travel as intent extras that initData reads back. actId may be null, in which case
     * no box is pre-checked.
     */
    public static void start(Activity activity, String articleId, String actId) {
        Intent it = new Intent(activity, ArticlePublishSuccessAct.class);
        it.putExtra("articleId", articleId);
        it.putExtra("activityId", actId);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is the whole content view, and the picker is added to it as a header in
        // initContentView.
        listView = EditTextUtils.newListView(this, ViewIds.lvPublishSuccess);
        setContentView(listView);
        // The reply goes to ArticleSuccessCallback. This request code keeps it apart from the
        // update request that submit sends.
        executeHttpTask(SUCCESS_REMIND_REQCODE, ArticleApi.publishSuccess(),
                new ArticleSuccessCallback(this, ArticleSuccessRemind.class));
    }

    @Override
    protected void initContentView() {
        // 设置Theme.
        getExDecorView().setBackgroundResource(
                ThemeColors.getResourceId(getTheme(),
                        ThemeAttrs.pageBackground));

        // This reads activityId and adapter, which initData sets, so initData must have run before
        // this method.
        activityPicker = new ArticleActivityPicker(
                this, activityId);
        activityPicker.setOnWidgetViewClickListener(this);
        // The header is added before setAdapter, which older Android versions require.
        listView.addHeaderView(activityPicker.getContentView());
        listView.setAdapter(adapter);
    }

    private static final int SUCCESS_REMIND_REQCODE = 21;

    private static final int UPDATE_REQCODE = 22;

    @Override
    public void onWidgetViewClick(android.view.View v) {
        // For this button the picker has already stored the checked activity id in the view's tag.
        if (v.getId() == ViewIds.btnIKnow) {
            // 发起网络请求.
            submit(v);

            onUmengEvent("CLICK_ARTICLE_PUBLISH_SUCCESS_I_KNOW");

        } else if (v.getId() == ViewIds.tvGuide) {
            // 跳转导购WEB页.
            BrowserActivity.startActivity(this,
                    "http://m.app.example/appview/guide2.html");

            onUmengEvent("CLICK_ARTICLE_PUBLISH_SUCCESS_GUIDE");
        }
    }

    private void submit(View view) {
        // "0" is sent when no activity was chosen, meaning the tag is null or empty. The request
        // and its callback then proceed the same way.
        String bindActId = "0";
        if (view.getTag() != null
                && !StringUtils.isEmpty((CharSequence) (String) view.getTag())) {
            bindActId = (String) view.getTag();
        }
        executeHttpTask(UPDATE_REQCODE,
                ArticleApi.updateActivity(articleId, bindActId),
                new PublishSuccessCallback(this, Result.class));
    }

    /**
     * 不能返回 只能点击相关按钮跳转页面.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Opens the detail page of the sample topic at position and logs the click.
     */
    @Override
    public void onItemViewClick(int position, View view) {
        // 点击看Demo.
        TopicDetailAct.launch(this, adapter.getItem(position).getId());

        onUmengEvent("CLICK_ARTICLE_PUBLISH_SUCCESS_DEMO");
    }

    @Override
    protected void initData() {
        articleId = getIntent().getStringExtra("articleId");
        activityId = getIntent().getStringExtra("activityId");
        adapter = new TopicPairAdapter();
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
    }
}
