/*
 * Hosts a topic detail page. It requests the topic through the HTTP frame, using the topicId and
 * other values stored in its arguments bundle. It then places a content fragment chosen by topic
 * type into a FrameLayout container. A title icon bar and a fading title background are kept in
 * step with comment, like and scroll events from the publishers and from the content fragment.
 * Loading starts in onActivityCreated only when autoLoad is set; otherwise the caller must call
 * loadTopicDetail(), and the initialized flag stops a second build. The delete flow asks to log
 * in, confirms in a dialog, sends the request and closes the activity on success.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.article.upload.ArticleApi;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailPageInfo;
import com.valrabex.bt.config.ThemeManager;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.observer.article.draft.DraftChangeListener;
import com.valrabex.bt.observer.article.draft.DraftManager;
import com.valrabex.bt.observer.topic.CommentPublisher;
import com.valrabex.bt.observer.topic.TopicDetailListener;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.widget.AlphaListener;
import com.valrabex.bt.widget.BackgroundFadeView;
import com.valrabex.lib.http.HttpFrameParams;

public class TopicDetailLoaderFragment extends BtHttpFrameVFragment implements TopicDetailViewCallback, TopicDetailScrollListener,
        DraftChangeListener,
        TopicDetailListener, AlphaListener
{

    /**
     * Wraps the loaded topic and stays null until a load finishes or setPageInfo is called; the
     * event handlers guard with isTopicDetailMissing.
     */
    TopicDetailPageInfo pageInfo;
    // 是否锁定评论
    private boolean lockComment;
    /**
     * Read from the arguments in initData. It is sent with the topic request and also passed to
     * each content fragment through setShareText.
     */
    private String traceId = "";
    /**
     * The title icon bar, created in initTitleView; it shows the comment count and like state, and
     * comment, like and scroll events update it.
     */
    TopicDetailIconBar contentHelper;
    /**
     * This holds the title back view from addTitleBackView; onAlphaChanged switches its icon
     * between dark and light.
     */
    private ImageView loadingImage;
    /**
     * Becomes true after the first load. The no-argument loadTopicDetail then does nothing, and
     * showContent skips binding the header a second time.
     */
    private boolean initialized;
    /**
     * The fade view over the title bar; its current alpha is passed to setLiked, and it reports
     * alpha changes to onAlphaChanged.
     */
    BackgroundFadeView likeHelper;
    /**
     * The content fragment most recently placed into the content container by showContent.
     */
    TopicDetailActionListener contentFragment;
    // 页面状态监听
    private TopicDetailLoadCallback pageListener;

//Create==========================================================================================

    private FrameLayout createContentLayout()
    {
        FrameLayout view = new FrameLayout(getActivity());
        // showContent targets this id with replaceFragment, so this container must be the content
        // view before any topic is shown.
        view.setId( ViewIds.topicDetailContent );
        return view;
    }

    public static TopicDetailLoaderFragment newInstance(Context context, String topicId)
    {
        // This short form passes empty trace and product ids, no comment lock, and autoLoad false,
        // so the caller must call loadTopicDetail itself.
        return createInstance( context, topicId, "", "", false, false );
    }

    public static TopicDetailLoaderFragment newInstance(Context context, String topicId, String traceId, String relativeProductId, boolean lockComment)
    {
        // This form sets autoLoad, so the topic loads as soon as the activity is created.
        return createInstance( context, topicId, traceId, relativeProductId, lockComment, true );
    }

    private static TopicDetailLoaderFragment createInstance(Context context, String topicId, String traceId, String relativeProductId, boolean lockComment, boolean autoLoad)
    {
        Bundle args = new Bundle();
        args.putString( "topicId", topicId );
        args.putString( "traceId", traceId );
        args.putString( "relativeProductId", relativeProductId );
        args.putBoolean( "lockComment", lockComment );
        args.putBoolean( "autoLoad", autoLoad );
        // The values are stored as fragment arguments, which the framework keeps across
        // re-creation; initData and getHttpParams read them from there.
        return (TopicDetailLoaderFragment) Fragment.instantiate( context, TopicDetailLoaderFragment.class.getName(), args );
    }

//Override==========================================================================================

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated( savedInstanceState );
        // The container has to be in place before autoLoadIfNeeded, because showContent replaces
        // fragments inside it.
        setContentView( createContentLayout() );
        // 评论回调
        CommentPublisher.getInstance().registerListener(this);
        // 草稿回调
        DraftManager.getInstance().registerListener(this);
        autoLoadIfNeeded();
    }

    private void autoLoadIfNeeded()
    {
        if(getArgumentBoolean("autoLoad"))
        {
            loadTopicDetail();
        }
    }

    @Override
    protected void initData()
    {
        // traceId and lockComment are copied out of the arguments; getHttpParams reads the other
        // values directly each time.
        traceId = getArgumentString("traceId");
        lockComment = getArgumentBoolean("lockComment");
    }

    @Override
    protected HttpFrameParams getHttpParams(Object... params)
    {
        String topicId = getArgumentString("topicId");
        // The request carries the topic id, traceId, the app's stored parameter for this topic,
        // relativeProductId and the current theme, and the response is parsed as a TopicDetail.
        return new HttpFrameParams(TopicApi.topicInfo(topicId, traceId, BtApp.getInstance().getTopicParam(topicId), getArgumentString("relativeProductId"), ThemeManager.getInstance().getCurrentTheme()), TopicDetail.class);
    }

    @Override
    protected void onHttpTaskSuccess(Object info)
    {
        applyTopicDetail((TopicDetail) info);
    }

    @Override
    protected boolean invalidateContent(Object info)
    {
        // This also goes through loadTopicDetail(TopicDetail), which rebuilds pageInfo and the
        // content fragment.
        return loadTopicDetail((TopicDetail) info);
    }

    @Override
    protected void onHttpTaskFailed(int requestCode, String errMsg)
    {
        // Request code 80006 shows the deleted-topic image and text, and turns off clicks on the
        // failed view; every other code goes to the default failure handling.
        if (requestCode == 80006)
        {
            showFailedView( DrawableIds.topicDeletedImage, StringRes.topicDeletedText );
            getFailedView().setClickable(false);
        } else
        {
            super.onHttpTaskFailed( requestCode, errMsg );
        }
    }

    @Override
    protected void initTitleView()
    {
        loadingImage = addTitleBackView();
        contentHelper = new TopicDetailIconBar(getActivity());
        // The icon bar is placed on the right of the title bar, 120dp wide and full height.
        addTitleRightView(contentHelper.getContainer(), LayoutParamsUtil.newLinearParams(DensityUtil.dip2px(120.0F), LayoutParamsUtil.matchParent));
        likeHelper = new BackgroundFadeView(getActivity(), getTitleView(), true);
        likeHelper.setAlphaListener(this);
    }

    @Override
    protected void initContentView()
    {

    }

    @Override
    public void onContentVisible()
    {

    }

    @Override
    public void onContentHidden()
    {

    }

    @Override
    public void onContentAttached()
    {

    }

    @Override
    public void onContentLoaded()
    {
        // This hides the loading view that showContent shows for web and news topics, unless the
        // fragment is finishing.
        if (!isFinishing())
        {
            hideLoading();
        }
    }

    @Override
    public void onScrollStart()
    {
        if (!isFinishing())
        {
            if (contentHelper == null)
            {
            }
        }
    }

    //标签滑动

    @Override
    public void onScrolled(int position)
    {
        if (!isTopicDetailMissing())
        {
            if (contentHelper != null)
            {
                // The position is treated as a comment count, and the stored count only ever
                // rises. For example, with a stored "12", position 15 stores "15" and shows 15,
                // while position 10 changes nothing. A count that does not parse counts as 0.
                if (position > NumberUtil.parseInt( pageInfo.getTopicDetail().getComments(), 0 ))
                {
                    pageInfo.getTopicDetail().setComments( String.valueOf( position ) );
                    contentHelper.setCommentCount(position);
                }

                // 锁定评论
                if (lockComment)
                {
                    contentHelper.performCountClick();
                    lockComment = false;
                }
            }
        }
    }

    final boolean isTopicDetailMissing()
    {
        return pageInfo == null || pageInfo.getTopicDetail() == null;
    }

    @Override
    public void onScrollChanged(int direction, int pos)
    {

    }


    @Override
    public void onCommentAdded(Comment comment)
    {
        if (!isTopicDetailMissing() && contentHelper != null && null != comment)
        {
            // Only comments whose local target id equals this topic's id change the count.
            if (pageInfo.getTopicDetail().getId().equals(comment.getLocalTargetId()))
            {
                // 增加一条评论
                int number = NumberUtil.parseInt(pageInfo.getTopicDetail().getComments(), -1);
                if (number != -1)
                {
                    number += 1;
                    pageInfo.getTopicDetail().setComments(String.valueOf(number));
                    contentHelper.setCommentCount(number);
                }
            }
        }
    }

    @Override
    public void onCommentDeleted(Comment comment)
    {
        if (!isTopicDetailMissing() && contentHelper != null && null != comment)
        {
            if (pageInfo.getTopicDetail().getId().equals(comment.getLocalTargetId()))
            {
                // 减少一条评论
                int number = NumberUtil.parseInt(pageInfo.getTopicDetail().getComments(), -1);
                if (number != -1)
                {
                    number -= 1;
                    pageInfo.getTopicDetail().setComments(String.valueOf(number));
                    contentHelper.setCommentCount(number);
                }
            }
        }
    }

    @Override
    public void onTopicLikeChanged(TopicDetail topic)
    {
        if (!isTopicDetailMissing() && topic != null)
        {
            // Both helpers are required, because setLiked takes the fade view's current alpha
            // alongside the like state.
            if (contentHelper != null && likeHelper != null)
            {
                if (topic.getId().equals(pageInfo.getTopicDetail().getId()))
                {
                    pageInfo.getTopicDetail().setIslike(topic.islike());
                    // The like count is copied into pageInfo along with the like flag, but only
                    // the flag and the alpha are passed to the icon bar.
                    pageInfo.getTopicDetail().setLikes(topic.getLikes());
                    contentHelper.setLiked(topic.islike(), likeHelper.getAlpha());
                }
            }
        }
    }

    @Override
    public void onTopicDetailUpdated(TopicDetail topic)
    {

    }

    @Override
    public void onTopicIdChanged(String topicId)
    {
        if (!isFinishing())
        {
            if (!isTopicDetailMissing() && !StringUtils.isEmpty(topicId))
            {
                // A change event for the shown topic's id reloads the page through the frame
                // refresh; events for other ids are ignored.
                if (topicId.equals(pageInfo.getTopicDetail().getId()))
                {
                    // 重新加载页面
                    executeFrameRefresh();
                }
            }
        }
    }

    @Override
    public void onDraftChanged(ArticleEditDBer draft)
    {

    }

    //Listener========================================================================================

    @Override
    public void onAlphaChanged(int alpha)
    {
        if (loadingImage != null)
        {
            // The back icon turns dark above 127 and light otherwise. For example, 200 gives the
            // dark icon, and 127 gives the light one.
            if (alpha > 127)
            {
                loadingImage.setImageResource(DrawableIds.titleBackDark);
            } else
            {
                loadingImage.setImageResource(DrawableIds.titleBackLight);
            }
        }
    }

    @Override
    public void onPageDestroyed()
    {
    }

    @Override
    public void onDestroy()
    {
        // Undoes the two registrations made in onActivityCreated.
        super.onDestroy();
        // 评论回调
        CommentPublisher.getInstance().unregisterListener(this);
        // 草稿回调
        DraftManager.getInstance().unregisterListener(this);
    }

//Function========================================================================================

    // 显示条目详情
    @SuppressWarnings("ResourceType")
    private void showContent(TopicDetailPageInfo pageInfo)
    {
        // A null pageInfo or topic leaves the current content as it is.
        if (pageInfo == null || pageInfo.getTopicDetail() == null)
        {
            return;
        }

        TopicDetail topic = pageInfo.getTopicDetail();
        // 首次加载时绑定图标栏
        if (!initialized)
        {
            // 绑定Header条目
            contentHelper.bindDetail(topic);
            contentHelper.playFadeIn();
        }

        // 绑定相关操作条目
        bindContentHelper(contentHelper, topic);

        // 基于DC类型的条目
        if (topic.isDcType())
        {
            TopicDetailUIDcFra fra = new TopicDetailUIDcFra();
            fra.setShareText(traceId);
            fra.setScrollListener(this);
            fra.setPageInfo(pageInfo);
            replaceFragment(ViewIds.topicDetailContent, fra);
            contentFragment = fra;
        }
        // 基于原创文章类型的条目
        else if (topic.isOriginArticleType())
        {
            TopicDetailUIArticleFra fra = new TopicDetailUIArticleFra();
            fra.setShareText(traceId);
            fra.setScrollListener(this);
            fra.setPageInfo(pageInfo);
            replaceFragment(ViewIds.topicDetailContent, fra);
            contentFragment = fra;
        }
        // 基于WebView类型的条目
        else if (topic.isWebViewType() || topic.isNewsType())
        {
            // News topics on API levels below 19 get the compat web fragment. No scroll listener
            // is set on it, so no onScrolled comment-count updates come from it.
            if (topic.isNewsType() && Build.VERSION.SDK_INT < 19)
            {
                // The loading view stays until onContentLoaded, which the web fragments reach
                // through setListener(this).
                showLoading();
                TopicDetailUIWebCompatFra fra = new TopicDetailUIWebCompatFra();
                fra.setShareText(traceId);
                fra.setPageInfo(pageInfo);
                fra.setListener(this);
                replaceFragment(ViewIds.topicDetailContent, fra);
                contentFragment = fra;
            } else
            {
                showLoading();
                TopicDetailUIWebFra fra = new TopicDetailUIWebFra();
                fra.setShareText(traceId);
                fra.setPageInfo(pageInfo);
                fra.setScrollListener(this);
                fra.setListener(this);
                replaceFragment(ViewIds.topicDetailContent, fra);
                contentFragment = fra;
            }
        }
        // 基于Post的类型页面
        else if (topic.isPostType())
        {
            TopicDetailUIPostFra fra = new TopicDetailUIPostFra();
            fra.setShareText(traceId);
            fra.setScrollListener(this);
            fra.setPageInfo(pageInfo);
            replaceFragment(ViewIds.topicDetailContent, fra);
            contentFragment = fra;
        }
        // 基于SC的类型页面
        else
        {
            TopicDetailUISCFra fra = new TopicDetailUISCFra();
            fra.setShareText(traceId);
            fra.setScrollListener(this);
            fra.setPageInfo(pageInfo);
            replaceFragment(ViewIds.topicDetailContent, fra);
            contentFragment = fra;
        }
    }

    // 删除警告
    void showDeleteDialog(final String topicId)
    {
        // A user who is not logged in is sent to the login page, and no dialog is shown.
        if (!AuthorUtils.isLogin2())
        {
            LoginAct.start(getActivity());
            return;
        }
        final String[] items = new String[]{"删除", "取消"};
        ChoiceDialog dialog = DialogFactory.showChoiceDialog(getActivity(), items);
        // The confirm listener gets the topic id and the dialog, so it can act on the chosen item
        // and close the dialog.
        dialog.setItemListener(new DeleteConfirmListener(this, topicId, dialog));
    }


    // 删除条目
    final void deleteTopic(String topicId)
    {
        // The delete request uses request code 1, and its Result response goes to DeleteCallback.
        executeHttpTask(1,ArticleApi.deleteTopic(topicId), new DeleteCallback( this,Result.class ));
    }

    // 删除成功: the page of the deleted topic closes
    void onDeleteSuccess()
    {
        showToast("删除成功");
        // getActivity() is null once the fragment is detached, so the finish call is skipped then.
        if (getActivity() != null)
        {
            getActivity().finish();
        }
    }

    // 删除失败
    void showErrorMessage(String message)
    {
        // An empty server message is replaced by the default delete-failed text.
        showToast(StringUtils.isEmpty(message) ? "删除失败，请重试" : message);
    }

    // 显示内容页
    private void switchContent()
    {
        showContent();
    }

    private boolean hasTopicDetail()
    {
        return pageInfo != null && pageInfo.getTopicDetail() != null;
    }

    // 条目加载完成回调
    protected boolean loadTopicDetail(TopicDetail info)
    {
        // The topic is marked as read locally before it is shown.
        info.setLocalRead(true);

        // A new pageInfo replaces any earlier one, so the event handlers see the topic that was
        // just loaded.
        pageInfo = new TopicDetailPageInfo();
        pageInfo.setTopicDetail(info);
        showContent(pageInfo);
        // 通知条目详情
        CommentPublisher.getInstance().notifyTopicDetail( info );
        // 加载成功
        initialized = true;

        if (pageListener != null)
        {
            // The page listener hears only about loads that ran through this method; a load that
            // reuses an existing pageInfo in loadTopicDetail() does not notify it.
            pageListener.onLoaded();
        }
        return true;
    }

    public void loadTopicDetail()
    {
        if (LogUtil.isDebug())
        {
            LogUtil.d(getLogTag(), "loadTopicDetail mInited = " + initialized + "pageinfo = " + pageInfo + ", mContentFra=" + contentFragment);
        }

        // Nothing happens while a request is running or after a successful load. If setPageInfo
        // already supplied a topic, it is shown without a request; otherwise a frame refresh
        // fetches it.
        if (!isHttpTaskRunning() && !initialized)
        {
            if (hasTopicDetail())
            {
                showContent(pageInfo);
                initialized = true;
            } else
            {
                executeFrameRefresh();
            }
        }
    }

    // 设置条目信息
    protected void applyTopicDetail(TopicDetail result)
    {
        // 隐藏加载
        if(!result.isNewsType())
        {
            // For news topics the loading view stays up, since the web fragment ends it through
            // onContentLoaded.
            hideLoading();
        }
        // 载入条目
        if (loadTopicDetail(result))
        {
            // 显示条目
            switchContent();
        } else
        {
            // 显示空界面
            refreshEmptyState();
        }
    }

    /**
     * 绑定常用操作
     *
     * @param helper
     */
    public void bindContentHelper(final TopicDetailIconBar helper, TopicDetail info)
    {
        if (helper != null && null != info)
        {
            // Edit and delete capture the id as it was when bound; the other three listeners get
            // only this fragment.
            final String topicId = info.getId();
            helper.setShareClickListener(new ShareClickListener( this ));
            helper.setLikeClickListener(new LikeClickListener( this ));
            helper.setCountClickListener(new CommentCountClickListener( this ));
            helper.setEditClickListener(new EditClickListener( this, topicId ));
            helper.setDeleteClickListener(new DeleteClickListener( this, topicId ));
        }
    }


    public TopicDetailPageInfo getPageInfo()
    {
        return pageInfo;
    }

    public void setPageInfo(TopicDetailPageInfo pageInfo)
    {
        // Setting this before loadTopicDetail() lets the page show the given topic without a
        // network request.
        this.pageInfo = pageInfo;
    }

    public void setPageListener(TopicDetailLoadCallback pageListener)
    {
        this.pageListener = pageListener;
    }
}
