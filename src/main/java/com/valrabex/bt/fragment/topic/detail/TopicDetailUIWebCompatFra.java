/*
 * Shows a topic's article in a web holder that fills the content view, with a bottom avatar and
 * like bar and a wish tip over it. The topic comes from the page info given through setPageInfo
 * and is read once in onActivityCreated; after that, hasTopicDetail and isTopicDetailEmpty decide
 * whether a handler acts. With a topic present, the fragment registers with the comment, change
 * and account singletons and unregisters from the same three in onDestroy under the same check.
 * Bar taps toggle the like, open the share dialog or start the comment list screen. The web
 * holder's delayed page load is forwarded to the TopicDetailViewCallback.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicCommentListActivity;
import com.valrabex.bt.activity.web.BtSchemeHelper;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailPageInfo;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.manager.CookieHelper;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.observer.topic.ChangeDispatcher;
import com.valrabex.bt.observer.topic.ChangeEvent;
import com.valrabex.bt.observer.topic.ChangeListener;
import com.valrabex.bt.observer.topic.CommentPublisher;
import com.valrabex.bt.observer.topic.TopicDetailListener;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.widget.IncomeToast;
import com.valrabex.lib.activity.JzydFragment;

public class TopicDetailUIWebCompatFra extends JzydFragment implements
        BtSchemeHelper.BtSchemeActionListener, AppConstants, TopicDetailActionListener, WebLoadListener, AccountListener,
        TopicDetailListener, ChangeListener {
    private TopicDetailPageInfo pageInfo;
    private TopicDetail topicDetail; // 详情数据
    /**
     * Set through setReferer or setShareText and passed to the like toggle and the share dialog.
     */
    private String referer = "";
    private TopicDetailScrollListener scrollListener;
    private TopicDetailWebHolder commentInput;
    private TopicDetailHeaderView avatarView;
    private IncomeToast wishTipView;
    /**
     * Receives onContentLoaded once the web holder reports a delayed page load.
     */
    private TopicDetailViewCallback listener;

    private void initAvatarView(TopicDetail topicDetail) {
        avatarView = new TopicDetailHeaderView(getActivity());
        avatarView.setCoverUrl(BtApp.getApp().getUser().getAvatar());
        avatarView.setLiked(topicDetail.islike());
        if (!topicDetail.is_show_like()) {
            avatarView.hideLikeButton();
        }
        avatarView.setActionListener(new TopicDetailWebClickListener(this));
        getRootLayout().addView(avatarView.getContentView(),
                LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, LayoutParamsUtils.wrapContent,
                        Gravity.BOTTOM));
    }

    private void initCommentInput() {
        FrameLayout commentContainer = new FrameLayout(getActivity());
        // appConfigInt pads the web holder above and below, and the holder's scheme links report
        // to this fragment.
        commentContainer.setPadding(0, appConfigInt, 0, appConfigInt);
        commentInput = new TopicDetailWebHolder(getActivity());
        commentInput.setListener(this);
        commentInput.getSchemeHelper().setBtSchemeActionListener(this);
        commentContainer.addView(commentInput.getContentView(), LayoutParamsUtils.newFrameMatchParams());
        setContentView(commentContainer);
    }

    private void initWishTip() {
        wishTipView = new IncomeToast(getActivity(), appConfigInt);
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.newFrameMatchWrapParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        getRootLayout().addView(wishTipView.getContentView(), layoutParams);
    }

    @Override
    public void onCommentAdded(Comment comment) {
    }

    @Override
    public void onNewsProductLikeChanged(NewsProduct newproduct) {

    }

    @Override
    public void onNewsPicLikeChanged(TopicNewsPic obj) {
        if (isTopicDetailEmpty() || isFinishing()) {
            return;
        }
        if (obj == null || commentInput == null) {
            return;
        }
        // Pushes the changed like state into the web page by picture id.
        commentInput.setPicLikeState(obj.getId(), obj.islike());
    }

    @Override
    public void onTopicDetailUpdate(TopicDetail topic) {
    }

    public void setPageInfo(TopicDetailPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setListener(TopicDetailViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(ChangeEvent event) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCommentRemoved(Comment list) {

    }

    @Override
    public void onTopicLikeChanged(TopicDetail topic) {
        if (isTopicDetailEmpty() || isFinishing()) {
            return;
        }
        if (topic == null || avatarView == null) {
            return;
        }
        if (topic.getId().equals(getTopicDetail().getId())) {
            // The held topic is updated as well, so it matches the event and not only the bar.
            getTopicDetail().setIslike(topic.islike());
            getTopicDetail().setLikes(topic.getLikes());
            avatarView.setLiked(topic.islike());
        }
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        if (isTopicDetailEmpty()) {
            return;
        }
        getRootLayout().setBackgroundColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.pageBackground));

        initWishTip();

        initAvatarView(getTopicDetail());
    }

    protected void dispatchScroll(int uiScroll) {
        if (scrollListener != null) {
            scrollListener.onScrolled(uiScroll);
        }
    }

    public void setReferer(String referer) {
        this.referer = StringUtils.filterNull(referer);
    }

    @Override
    public void onLikeClick() {
        if (!hasTopicDetail()) {
            return;
        }
        ClickTracker.toggleLike(getActivity(), getTopicDetail(), referer);
    }

    @Override
    public void onShareChannelClick() {
        if (!hasTopicDetail()) {
            return;
        }
        ClickTracker.showShareDialog(getActivity(), getTopicDetail(), getReferer(), null, "", "");
    }

    @Override
    public void onCommentsClick() {
        if (!hasTopicDetail()) {
            return;
        }
        TopicCommentListActivity.start(getActivity(), getTopicDetail().getId(), getTopicDetail().getAuthorId());
    }

    @Override
    public void onDelayedPageLoad() {
        if (isTopicDetailEmpty() || listener == null) {
            return;
        }
        listener.onContentLoaded();
    }

    public String getReferer() {
        return referer;
    }

    protected void loadTopicDetail() {
        // A missing page info leaves topicDetail null, which the hasTopicDetail and
        // isTopicDetailEmpty checks treat as no topic.
        topicDetail = this.pageInfo == null ? null : this.pageInfo.getTopicDetail();
    }

    // ----> AccountListener
    @Override
    public void onAccountAvatarChange(User user) {
    }

    @Override
    public void onAccountBindPhone() {
    }

    @Override
    public void onAccountInfoChange(User user) {
    }

    @Override
    public void onAccountLogin(User user) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (avatarView != null) {
            avatarView.setCoverUrl(BtApp.getApp().getUser().getAvatar());
        }
    }

    @Override
    public void onAccountLogout() {
    }

    @Override
    public void onAccountSetPhone() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The topic must be read before the checks below, so setPageInfo has to run before this
        // point.
        loadTopicDetail();
        initCommentInput();
        if (!hasTopicDetail()) {
            return;
        }

        // Registration happens only with a topic, and onDestroy unregisters under the same
        // condition.
        CommentPublisher.getInstance().register(this);
        ChangeDispatcher.getInstance().register(this);
        AccountManager.getInstance().register(this);
        commentInput.setArticleContent(getTopicDetail().getArticle_content());
        loadComments();
        notifyDetailReady();
    }

    protected boolean hasTopicDetail() {
        // True only for a non-null topic with a non-empty id; isTopicDetailEmpty is its exact
        // opposite.
        return topicDetail != null && !StringUtils.isEmpty((CharSequence) topicDetail.getId());
    }

    protected boolean isTopicDetailEmpty() {
        return topicDetail == null || StringUtils.isEmpty((CharSequence) topicDetail.getId());
    }

    // ----> BtSchemeActionListener

    @Override
    public void onBtSchemeBrandProductLikeUrlClick(String clickUrl, boolean islike, String url) {
    }

    @Override
    public void onBtSchemeNewsPicLikeUrlClick(String clickUrl, boolean islike, String url) {
        if (isTopicDetailEmpty() || wishTipView == null) {
            return;
        }
        // Login is checked first, then the network; only a signed-in, online user posts the like
        // change. The tip appears only when islike is false.
        if (!AuthorUtils.isLogin2()) {
            LoginAct.start(getActivity());
        } else if (NetworkUtils.isNetworkDisable()) {
            ToastUtils.showToast(StringRes.networkUnavailable);
        } else {
            TopicNewsPic topicNewsPic = new TopicNewsPic();
            // The clicked URL string serves as the picture id.
            topicNewsPic.setId(clickUrl);
            topicNewsPic.setIslike(islike);
            ChangeDispatcher.getInstance().postNewsPicLike(topicNewsPic);
            if (!islike) {
                wishTipView.showIncomeFor(url, "想要的同款");
            }
        }
    }

    @Override
    public void onBtSchemeShareUrlClick(String clickUrl) {
    }

    // <---- BtSchemeActionListener


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentInput != null) {
            // Runs before the topic check because initCommentInput builds the holder even without
            // a topic.
            commentInput.destroy();
        }
        if (!hasTopicDetail()) {
            return;
        }
        CommentPublisher.getInstance().unregister(this);
        ChangeDispatcher.getInstance().unregister(this);
        AccountManager.getInstance().unregister(this);

        CookieHelper.releaseInstance();
    }

    protected TopicDetail getTopicDetail() {
        return topicDetail;
    }

    protected void notifyDetailReady() {
        if (scrollListener != null) {
            scrollListener.onScrollStart();
        }
    }

    protected void loadComments() {
        // 请求该主题的前20个评论数据
        executeHttpTask(1, TopicApi.topicComments(topicDetail.getId(), 0, 20),
                new TopicCommentsCallback(this, Comment.class));
    }

    public void setShareText(String shareText) {
        // The share text is kept as the referer, so getReferer returns it for the share dialog.
        setReferer(shareText);
    }

    /**
     * The number of comments loaded with the page; the topic keeps it for its comment button.
     */
    void setCommentCount(int count) {
        if (!isTopicDetailEmpty()) {
            // Stored as a string on the held topic, for example 7 becomes "7"; nothing is stored
            // without a topic.
            topicDetail.setComments(String.valueOf(count));
        }
    }

}
