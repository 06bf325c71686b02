/*
 * Shows one topic in a single list: the article header, a "评论" header, paged comments, a load-more
 * footer, an optional pull-up footer for related products, and a bottom action bar overlay with
 * comment input, like and comment count. The first comment page loads through the frame fragment's
 * refresh, which calls buildRequest and then onDataLoaded. Later pages are sent by loadNextPage as
 * separate HttpTasks, with results expected in onMoreCommentsLoaded. The fragment registers with
 * CollectionNotifier in onActivityCreated and unregisters in onDestroy. Events for this topic
 * update the shared topicInfo object, the adapter, the comment count labels and the like icon.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemChildClickListener;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.FooterConfig;
import com.rentalor.view.Listview.XListViewFooter;
import com.rentalor.view.exlistview.ExListView;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.detail.PublishListener;
import com.valrabex.bt.adapter.topic.CommentListAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.manager.collection.CollectionNotifier;
import com.valrabex.bt.manager.collection.CollectionObserver;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.util.LoginChecker;
import com.valrabex.lib.http.ApiRequest;
import com.valrabex.lib.http.ResponseListener;

import java.util.List;

/**
 * Fragment that lists the comments of one topic under its article. It also handles taps on comment
 * children and on the action bar, and reacts to comment and like events for the same topic.
 */
public class TopicInfoWebTopFra extends BtHttpFrameVFragment<List<TopicComment>> implements View.OnClickListener, OnItemChildClickListener, CommentActionCallback, CollectionObserver {

    /**
     * Read from the "TopicItem" argument. It is changed in place as comment counts and like state
     * change, so the header title and bottom bar read from it.
     */
    TopicInfo topicInfo;
    TopicHeaderHelper topicHeader;
    XListViewFooter relatedFooter;
    private ExListView listView;
    private View commentHeader;
    private TextView commentTitleText;
    private CommentListAdapter commentAdapter;
    private View loadMoreView;
    /**
     * Page number sent by buildRequest. It is 0 for the first load and is set from nextPage before
     * each later load.
     */
    private int requestPage;
    /**
     * Field initializers run in order, so this reads requestPage while it is still 0 and starts at
     * 1.
     */
    private int nextPage = requestPage + 1;
    /**
     * A result of at least this many comments is taken to mean another page exists.
     */
    private int pageSize = 10;
    private View actionBar;
    private View commentNumberView;
    private ImageView likeIcon;
    private View likeContainer;
    PublishListener detailCallback;
    private TextView commentCountText;    //评论数目，显示到底部bar上
    HttpTask loadMoreTask;

    @Override
    protected ApiRequest buildRequest(Object... objects) {
        // Ignores its varargs and reads requestPage and pageSize from the fields. Callers must set
        // requestPage first, as loadNextPage does.
        return new ApiRequest(TopicApi.commentList(topicInfo.getId(), requestPage, pageSize), TopicComment.class);
    }

    @Override
    protected void onPrepareRequest() {
    }

    // 显示图文详情
    public void showArticle(TopicInfo topicInfo) {
        if (null != topicInfo) {
            // Does nothing when topicInfo is null, so the header stays without article content.
            topicHeader.loadArticle(topicInfo.getArticle_content());
        }
    }

    @Override
    protected void initViews() {
        getFrameView().setBackgroundColor(ThemeUtils.getColor(getActivity().getTheme(), ColorRes.bg_page));
        // Pull-up loading stays off. More comments come from the load-more button, and the
        // optional related footer is driven by the scroll listener bound at the end of
        // initRelatedFooter.
        listView = (ExListView) findView(IdRes.list_view);
        listView.setPullLoadEnable(false);      //禁用上拉刷新
        // The two headers go in first, so the topic header sits at list position 0 and the comment
        // header at position 1. Position 2 is the first comment, which the comment-number click
        // scrolls to.
        initHeaderView();
        initCommentHeader();
        initActionBar();        //header和footer初始化的顺序不能换
        initLoadMoreFooter();
        initRelatedFooter();
        // The adapter is set only after every header and footer except the spacer has been added.
        // Older Android versions reject addHeaderView calls made after setAdapter.
        listView.setAdapter(commentAdapter);
        // Added last, this 45dp blank footer sits below the load-more and related footers.
        listView.addFooterView(ViewUtil.createHeightView(getActivity(), DensityUtil.dip2px(45)));
    }

    private void initActionBar() {
        // Inflated with no parent because it is attached later as an overlay rather than inside
        // the list.
        actionBar = getActivity().getLayoutInflater().inflate(LayoutRes.topic_web_action_bar, null);
        actionBar.findViewById(IdRes.comment_input).setOnClickListener(this);
        likeIcon = (ImageView) actionBar.findViewById(IdRes.like_icon);
        likeIcon.setOnClickListener(this);
        commentNumberView = actionBar.findViewById(IdRes.comment_number);
        commentNumberView.setOnClickListener(this);
        likeContainer = actionBar.findViewById(IdRes.like_container);

        commentCountText = (TextView) actionBar.findViewById(IdRes.comment_count);

        FrameLayout.LayoutParams bottomParams = LayoutParamsUtil.createFrameParams();
        bottomParams.gravity = Gravity.BOTTOM;

        // The bar is laid over the frame and pinned to the bottom with Gravity.BOTTOM. It starts
        // invisible and is shown only from onFragmentShown.
        getFrameView().addOverlayView(actionBar, bottomParams);
        ViewUtil.invisibleView(actionBar);
    }

    private void initHeaderView() {
        topicHeader = new TopicHeaderHelper(getActivity());
        topicHeader.setHeaderListener(new HeaderListener(this));
        listView.addHeaderView(topicHeader.getView());
    }

    private void initCommentHeader() {
        View commentHeaderView = getActivity().getLayoutInflater().inflate(LayoutRes.topic_comment_header, null);
        commentHeader = commentHeaderView.findViewById(IdRes.content);
        commentTitleText = (TextView) commentHeaderView.findViewById(IdRes.comment_title);
        listView.addHeaderView(commentHeaderView);
    }

    private void initLoadMoreFooter() {
        View loadMoreFooter = getActivity().getLayoutInflater().inflate(LayoutRes.topic_comment_load_more, null);
        loadMoreView = loadMoreFooter.findViewById(IdRes.content);
        loadMoreFooter.findViewById(IdRes.load_more).setOnClickListener(this);
        // Load-more starts hidden. updateCommentFooters and onMoreCommentsLoaded decide when to
        // show it.
        ViewUtil.goneView(loadMoreView);
        listView.addFooterView(loadMoreFooter);
    }

    private void initRelatedFooter() {
        // Needs topicInfo to be already read from the arguments. When it is null or has no related
        // product, no footer is built and relatedFooter stays null.
        if (null != topicInfo && topicInfo.isLocalHasRelativeProduct()) {
            relatedFooter = new XListViewFooter(getActivity());
            relatedFooter.setState(0);

            FooterConfig params = relatedFooter.getConfig();
            params.normalText = "上拉查看相关好物";
            params.readyText = "松开查看相关好物";
            params.loadingText = "";
            // The text colour is given as a full ARGB int, with an opaque alpha byte.
            params.textColor = 0xFFED6F72;
            params.textSize = 12;
            params.arrowRes = DrawableIds.ic_footer_arrow;
            params.showArrow = true;
            relatedFooter.setConfig(params);
            relatedFooter.setStyle(FooterStyle.create());

            listView.addFooterView(relatedFooter);
        }

        // The scroll listener is bound whether or not the related footer exists.
        bindListScroll(listView);
    }

    public static TopicInfoWebTopFra newInstance(Activity activity, TopicInfo topicInfo) {
        // Copies every extra from the launching activity's intent and adds the topic under
        // "TopicItem", the key readArguments reads back.
        Bundle bundle = new Bundle(activity.getIntent().getExtras());
        bundle.putSerializable("TopicItem", topicInfo);
        return (TopicInfoWebTopFra) instantiate(activity, TopicInfoWebTopFra.class.getName(), bundle);
    }

    private void bindListScroll(final ExListView listView) {
        listView.setListViewListener(new ListScrollListener(this, listView));
    }

    /**
     * Gates onFragmentShown and onFragmentHidden. While it is false neither superclass callback
     * runs and the action bar stays invisible.
     */
    boolean visibleToUser;

    private void showCommentMenu(final TopicComment topicComment) {
        // Logged-out users are sent to login instead of seeing a menu.
        if (!LoginChecker.isLoggedIn()) {
            Login.launch(getActivity());
        } else {
            String[] menus;
            // The menu depends on authorship. The author of a comment gets copy, delete and
            // cancel, while anyone else gets reply, copy, report and cancel.
            if (BtApp.getInstance().getAccount().getUser_id().equals(topicComment.getUser_id())) {    //判断是否自己评论的
                trackEvent("click_EditComment");
                menus = new String[]{"复制", "删除", "取消"};
            } else {
                menus = new String[]{"回复", "复制", "举报", "取消"};
            }
            final ChoiceDialog listDialog = DialogFactory.showChoiceDialog(getActivity(), menus);
            // The listener gets both the comment and the dialog, so it can act on the chosen entry
            // and close the dialog.
            listDialog.setItemListener(new CommentMenuListener(this, topicComment, listDialog));
        }
    }

    @Override
    public void onItemChildClick(int position, View childView) {
        // Here position is an adapter index, so the header views need no offset.
        TopicComment topicComment = commentAdapter.getItem(position);
        if (childView.getId() == IdRes.comment_text) {
            Object tag = childView.getTag(IdRes.tag_at_user);
            // The comment text carries a Boolean tag. True means the tapped part is an @-mention,
            // so the mentioned user's profile opens. A missing tag or false opens the comment
            // menu.
            if (null != tag && (Boolean) tag) {     //说明昵称包含at【更@了行为】
                OtherPersonalAct.launch(getActivity(), topicComment.getAtUserId(), topicComment.getAtUserName(), topicComment.getAtUserAvater());
            } else {
                showCommentMenu(commentAdapter.getItem(position));
            }
        } else if (childView.getId() == IdRes.avatar || childView.getId() == IdRes.nickname) {
            OtherPersonalAct.launch(getActivity(), topicComment.getUser_id(), topicComment.getNickname(), topicComment.getAvatar());
        } else if (childView.getId() == IdRes.content) {
            showCommentMenu(commentAdapter.getItem(position));
        }
    }

    public void setPublishListener(PublishListener detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void onCommentAdded(TopicComment comment) {
        // Only a comment whose local target id matches this topic is inserted, and it goes at the
        // top. For example, a stored count of "5" becomes "6", and a count that won't parse is
        // read as 0 and becomes "1".
        if (!isFinishing() && null != topicInfo && topicInfo.getId().equals(comment.getLocalTargetId())) {
            commentAdapter.addItem(0, comment);
            updateCommentFooters(commentAdapter.getData());
            commentAdapter.notifyDataSetChanged();

            int commentCount = NumberUtil.parseInt(topicInfo.getComments(), 0) + 1;
            topicInfo.setComments(commentCount + "");

            refreshCommentCount();
        }
    }

    @Override
    public void onCommentRemoved(TopicComment comment) {
        if (!isFinishing() && null != topicInfo) {
            // The loop keeps going after a match, and the count drops once for each adapter item
            // whose id matches the removed comment.
            for (int i = 0; i < commentAdapter.getCount(); i++) {
                if (commentAdapter.getItem(i).getId().equals(comment.getId())) {
                    commentAdapter.removeItem(i);

                    updateCommentFooters(commentAdapter.getData());
                    commentAdapter.notifyDataSetChanged();

                    // The count is clamped at zero. For example, a stored "0" gives -1, which is
                    // stored back as "0".
                    int commentCount = NumberUtil.parseInt(topicInfo.getComments(), 0) - 1;
                    if (commentCount < 0) {
                        commentCount = 0;
                    }
                    topicInfo.setComments(String.valueOf(commentCount));
                    refreshCommentCount();
                }
            }
        }
    }

    @Override
    public void onTopicLikeChanged(TopicInfo topicInfoResult) {
        if (isFinishing()) {
            return;
        }
        // Only the like flag is copied from the event, and only when the ids match.
        // refreshLikeState then redraws both the host's button and the action bar icon.
        if (null != topicInfo && topicInfo.getId().equals(topicInfoResult.getId())) {
            topicInfo.setIslike(topicInfoResult.islike());
            refreshLikeState();
        }
    }

    @Override
    public void onTopicAdded(TopicInfo topic) {

    }

    public void loadNextPage() {
        if (!isFinishing()) {
            // requestPage must be updated before buildRequest, because buildRequest ignores the
            // arguments passed here.
            requestPage = nextPage;
            ApiRequest apiRequest = buildRequest(nextPage, pageSize);
            // The task is kept in loadMoreTask so it stays reachable after this method returns.
            loadMoreTask = new HttpTask(apiRequest.httpParams);
            loadMoreTask.setListener(createLoader(apiRequest));
            loadMoreTask.start();
        }

    }

    public void onMoreCommentsLoaded(List<TopicComment> result) {
        // A full page suggests more may follow. With pageSize 10, a page of 10 shows load-more and
        // a page of 7 hides it. nextPage moves on either way.
        boolean hasMoreComments = CollectionUtil.size(result) >= pageSize;
        nextPage++;
        if (hasMoreComments) {
            ViewUtil.showView(loadMoreView);
        } else {
            ViewUtil.goneView(loadMoreView);
        }
        // New comments are appended after the ones already loaded.
        commentAdapter.addAll(commentAdapter.getData().size(), result);
        commentAdapter.notifyDataSetChanged();
    }

    //响应点击action bar中的赞
    protected void onLikeClicked() {
        if (null != topicInfo) {
            if (BtApp.getInstance().getAccount().isLogin()) {
                // The like animation plays only when going from not liked to liked. The host
                // activity must be a TopicDetailAct, or the cast fails.
                if (!topicInfo.islike()) {
                    ((TopicDetailAct) getActivity()).showLikeAnimation(ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.ic_like_anim));
                }
                CollectionNotifier.getInstance().toggleLike(topicInfo);
            } else {
                Login.launch(getActivity());
            }
        }
    }

    protected ResponseListener<?> createLoader(ApiRequest apiRequest) {
        // Both arguments are ignored. Every load-more task gets a fresh CommentLoader bound to
        // this fragment.
        return new CommentLoader(this, TopicComment.class);
    }

    @Override
    protected boolean onDataLoaded(List<TopicComment> data) {
        // First-page handling. Footers, the count labels and like state are refreshed before the
        // adapter receives the data.
        updateCommentFooters(data);
        refreshCommentCount();
        refreshLikeState();

        commentAdapter.setData(data);
        return true;
    }

    @Override
    protected void readArguments() {
        // readArguments builds the adapter, and initViews later hands it to the list.
        topicInfo = (TopicInfo) getArguments().getSerializable("TopicItem");
        commentAdapter = new CommentListAdapter();
        commentAdapter.setOnItemChildClickListener(this);
    }

    public void refreshCommentCount() {
        // For example, a count of "3" shows "评论 （3）" in the header and "3" in the bar. A count of
        // "0" shows a blank space in the bar instead of a zero.
        commentTitleText.setText(String.format("评论 （%s）", topicInfo.getComments()));

        //这里更新底部评论数据
        String commentStr = "0".equals(topicInfo.getComments()) ? " " : topicInfo.getComments();
        commentCountText.setText(commentStr);
    }

    private void updateCommentFooters(List<TopicComment> result) {
        //根据是否有评论来确定是否出现底部显

        if (CollectionUtil.size(result) > 0) {
            ViewUtil.showView(commentHeader);
            if (CollectionUtil.size(result) >= 10) {
                ViewUtil.showView(loadMoreView);
            }
        } else {
            ViewUtil.goneView(commentHeader);
            ViewUtil.goneView(loadMoreView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScrollTargetView(ViewUtil.findView(getActivity(), IdRes.list_view));

        // The article is loaded into the header before the comment refresh starts. The fragment
        // then registers so that later comment and like events reach it.
        showArticle(topicInfo);
        executeFrameRefresh();
        CollectionNotifier.getInstance().register(this);
        LogUtil.d("TopicInfoWebTopFra register ");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.comment_input) {      //点击评论
            if (LoginChecker.isLoggedIn()) {
                if (null != topicInfo) TopicCommentEditAct.open(getActivity(), topicInfo.getId());
            } else {
                Login.launch(getActivity());
            }
            trackEvent("CLICK_TOPIC_DETAIL_WEBVIEW_COMMENT_INPUT");
        } else if (v.getId() == IdRes.like_icon) {   //点击喜欢
            onLikeClicked();
            trackEvent("CLICK_TOPIC_DETAIL_WEBVIEW_ADDTO_COLLECTION");
        } else if (v.getId() == IdRes.load_more) {  //点击加载更多
            loadNextPage();
        } else if (v.getId() == IdRes.comment_number) {   //点击评论的图标
            // Position 2 is the first comment row, after the topic and comment headers. It is
            // placed 48dp below the list's top edge.
            listView.setSelectionFromTop(2, DensityUtil.dip2px(48));
            trackEvent("CLICK_TOPIC_DETAIL_WEBVIEW_COMMENT_NUMBER");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated, so no events reach the fragment after
        // it is destroyed.
        CollectionNotifier.getInstance().unregister(this);
    }

    public void refreshLikeState() {
        ((TopicDetailAct) getActivity()).refreshLikeButton(topicInfo);    //刷新赞按钮的状态
        if (topicInfo.is_show_like()) {
            if (topicInfo.islike()) {
                likeIcon.setImageResource(DrawableIds.ic_liked);
            } else {
                likeIcon.setImageResource(DrawableIds.ic_like);
            }

            ViewUtil.showView(likeContainer);
            ViewUtil.showView((View) likeIcon);
        } else {
            ViewUtil.goneView(likeContainer);
            ViewUtil.goneView((View) likeIcon);
        }
    }

    @Override
    protected void onFragmentHidden() {
        if (visibleToUser) {
            super.onFragmentHidden();
        }
    }

    @Override
    protected void onFragmentShown() {
        if (visibleToUser) {
            super.onFragmentShown();
            // The action bar, invisible since initActionBar, appears only on the first show while
            // visibleToUser is set.
            ViewUtil.showView(actionBar);
        }
    }

}
