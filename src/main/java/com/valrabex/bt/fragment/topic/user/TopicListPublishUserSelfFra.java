/*
 * Shows the current user's published topics, with the saved draft as a header card and an
 * add-article footer. Draft changes arrive through DraftChangeManager, registered in
 * onActivityCreated and unregistered in onDestroy, and rebind the header. Publish, save and delete
 * only set flags, which refreshIfPending handles on the next onStart. Each content refresh rereads
 * the stored draft into the header, and each rendered page decides whether the footer shows.
 * Header and footer clicks reach openDrafts and openNewArticle through the two widget listeners
 * set in initContentView.
 */
package com.valrabex.bt.fragment.topic.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DisplayUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.core.publish.draft.DraftChangeListener;
import com.valrabex.bt.core.publish.draft.DraftChangeManager;
import com.valrabex.bt.fragment.topic.base.TopicListPublishMineBaseFra;
import com.valrabex.bt.util.ArticleEditorUtil;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * 用户草稿箱 和 已发布落地
 */
public class TopicListPublishUserSelfFra extends TopicListPublishMineBaseFra<List<Topic>> implements
        ItemClickListener, DraftChangeListener
{
    private TopicListPublishUserSelfHeader headerView;
    private TopicListPublishUserSelfFooter footerView;
    private String userId;

    final void openDrafts()
    {
        ArticlePublishAct.start(getActivity());
        trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ARTICLES_DRAFT");
    }

    final void openNewArticle()
    {
        ArticlePublishAct.start(getActivity());
        trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ARTICLES_ADD");
        
    }
    
    /*************发布、保存、删除--相应业务*************start*****************************/
    
    /**
     * 发布、保存、删除后待刷新的标识
     */
    private boolean refreshOnPublish, refreshOnSave, refreshOnDelete;
    //刷新任务
    private final Runnable refreshTask3 = new TopicListPublishUserSelfRefresher(this);
    
    @Override
    public void onArticlePublish(){
    	refreshOnPublish = true;
    }
    
    @Override
    public void onDraftClear()
    {
        //移除草稿
        if (!isFinishing()) {
            // Binding null clears the title and cover and hides the draft card; the call is
            // skipped while the fragment is finishing.
            headerView.bindDraft((ArticleEditDBer)null);
        }
    }
    
    @Override
    public void onArticleSave(String draftFilePath)
    {
    	refreshOnSave = true;
    }
    
    @Override
    public void onArticleDelete()
    {
    	refreshOnDelete = true;
    }
    
    @Override
    protected void renderList(List<?> entityO, boolean isFirstPage)
    {
        super.renderList(entityO, isFirstPage);

        //不足一页时显示底部添加入口，否则隐藏
        if (CollectionUtils.size(entityO) < getPageSize()) {
            footerView.show();
        } else {
            footerView.hide();
        }
    }

    @Override
    protected HttpTaskParams getPageHttpParams(int page, int pageSize)
    {
        // userId is set in initData, so initData must run before the first page is requested.
        HttpTaskParams request = new HttpTaskParams(TopicApi.userPublishedTopics(userId, page, pageSize),
                Topic.class);
        return request;
    }

    

    @Override
    protected void initData()
    {
        userId = getArgumentString("userId");
    }

    @Override
    protected void initTitleView()
    {

    }

    @Override
    protected void initContentView()
    {
        headerView = new TopicListPublishUserSelfHeader(getActivity());
        headerView.setOnWidgetViewClickListener(new TopicListPublishUserSelfDraftListener(this));
        footerView = new TopicListPublishUserSelfFooter(getActivity());
        footerView.setOnWidgetViewClickListener(new TopicListPublishUserSelfAddListener(this));
        // The header goes on first, then a 5 dp spacer, then the footer, all before the base class
        // sets up the rest of the content.
        getListView().addHeaderView(headerView.getContentView());
        getListView().addFooterView(ViewUtils.createSpacer(getActivity(), DisplayUtils.dp(5.0F)));
        getListView().addFooterView(footerView.getContentView());
        super.initContentView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroy, so the manager holds this fragment only between the
        // two calls.
        DraftChangeManager.getInstance().register(this);
        loadData(new Object[0]);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        DraftChangeManager.getInstance().unregister(this);
    }

    private ArticleEditDBer getCurrentDraft()
    {
        return ArticleEditorUtil.toArticleEditDBer(BtApp.getTopicArticleDao().getTopicArticle());
    }

    @Override
    protected boolean invalidateContent(List<Topic> list)
    {
        super.invalidateContent(list);
        // 草稿显示在列表头部
        ArticleEditDBer draft = getCurrentDraft();
        // Only a draft saved with a database id is shown; a missing draft, or one without an id,
        // hides the card.
        if (draft != null && draft.hasDBId()) {
            headerView.bindDraft(draft);
        } else {
            headerView.bindDraft((ArticleEditDBer)null);
        }
        // Returns true whatever the base call returned.
        return true;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        refreshIfPending();
    }
    
    /**
     * 发布、保存、删除带来的刷新
     */
    private void refreshIfPending()
    {
        // The branches are exclusive in this order, so one onStart clears one flag: if publish and
        // save are both set, publish is handled now and save on the next onStart.
        if (refreshOnPublish) {
            // Only publish can meet an empty list with a full load; save and delete always scroll
            // to the top and post the delayed task.
            if (getAdapter().isEmpty()) {
                loadData(new Object[0]);
            } else {
                getListView().setSelectionFromTop(0, 0);
                // Any earlier queued task is removed, so only one finishLoadMore runs 300 ms after
                // the latest request.
                getListView().removeCallbacks(refreshTask3);
                getListView().postDelayed(refreshTask3, 300L);
            }
            refreshOnPublish = false;
        } else if (refreshOnSave) {
            getListView().setSelectionFromTop(0, 0);
            getListView().removeCallbacks(refreshTask3);
            getListView().postDelayed(refreshTask3, 300L);
            refreshOnSave =  false;
        } else if (refreshOnDelete) {
            getListView().setSelectionFromTop(0, 0);
            getListView().removeCallbacks(refreshTask3);
            getListView().postDelayed(refreshTask3, 300L);
            refreshOnDelete =  false;
        }
    }
    
    /*************发布、保存、删除--相应业务*************end*****************************/
    
    public static TopicListPublishUserSelfFra newInstance(Context context, String userId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        return (TopicListPublishUserSelfFra)instantiate(context, TopicListPublishUserSelfFra.class
                .getName(), bundle);
    }

    @Override
    public void onItemClick(int position, View view)
    {
        super.onItemClick(position, view);
        trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ARTICLES_PUBLISHED");
    }

    @Override
    public void onDraftChange(ArticleEditDBer draft)
    {
        // A null draft is ignored here; clearing goes through onDraftClear.
        if (!isFinishing() && draft != null) {
            headerView.bindDraft(draft);
        }
    }
}
