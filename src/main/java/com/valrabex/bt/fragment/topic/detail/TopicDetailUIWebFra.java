/*
 * Shows a topic as a list whose header is a web holder rendering the article HTML. Below it sits
 * an adapter that starts with one split row and gains recommended topics and comments as they
 * load. initData builds the adapter, and initContentView sets the background and adds the web
 * header, the wish tip and the bottom avatar and like bar. onActivityCreated registers with the
 * change dispatcher and starts the recommend and comment requests. onDestroy destroys the web
 * header and unregisters under the same topic check. Links tapped in the web page post picture
 * likes, and the header's load and height callbacks are passed to the TopicDetailViewCallback.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.ItemChildClickListener;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.ToastUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.web.BtSchemeHelper;
import com.valrabex.bt.adapter.topic.detail.TopicDetailAdapter;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterCommentTitle;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterSplitItem;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.manager.CookieHelper;
import com.valrabex.bt.observer.topic.ChangeDispatcher;
import com.valrabex.bt.observer.topic.ChangeEvent;
import com.valrabex.bt.observer.topic.ChangeListener;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.widget.IncomeToast;

import java.util.Collection;
import java.util.List;

public class TopicDetailUIWebFra extends TopicDetailImpleBaseFra implements ItemClickListener, ItemChildClickListener,
        BtSchemeHelper.BtSchemeActionListener, AppConstants, TopicDetailUIWebListener, ChangeListener {
    private TopicDetailUIWebHolder webHeader;
    private TopicDetailHeaderView avatarView;
    private IncomeToast wishTipView;
    private TopicDetailAdapter adapter;
    private TopicDetailViewCallback listener;

    private void initWebHeader(TopicDetail topicDetail) {
        webHeader = new TopicDetailUIWebHolder(getActivity());
        webHeader.setListener(this);
        webHeader.getSchemeHelper().setBtSchemeActionListener(this);
        // Header rows in a ListView take AbsListView layout params, and the header's height is
        // fixed to secondResolvedInt from the start.
        webHeader.getContentView().setLayoutParams(new AbsListView.LayoutParams(LayoutParamsUtils.matchParent, secondResolvedInt));
        XListView listview = getListView();
        listview.setPullLoadEnable(true);

        // A spacer header goes in first so it sits above the web header; both are added before
        // setAdapter.
        listview.addHeaderView(EditTextUtils.newSpaceView(getActivity(), appConfigInt));
        listview.addHeaderView(webHeader.getContentView());
        listview.addFooterContentView(EditTextUtils.newSpaceView(getActivity(), appConfigInt));
        listview.setAdapter(adapter);
        // The HTML loads after the list is wired, and this fragment, set as the holder's listener
        // above, gets onPageLoaded and onHeightReady back.
        webHeader.loadHtml(topicDetail.getArticle_content());
    }

    private void initAvatarView(TopicDetail topicDetail) {
        //头像及喜欢
        avatarView = new TopicDetailHeaderView(getActivity());
        avatarView.setCoverUrl(BtApp.getApp().getUser().getAvatar());
        avatarView.setLiked(topicDetail.islike());
        if (!topicDetail.is_show_like()) {
            avatarView.hideLikeButton();
        }
        avatarView.setActionListener(new TopicDetailUIClickListener(this));
        getRootLayout().addView(avatarView.getContentView(),
                LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, LayoutParamsUtils.wrapContent,
                        Gravity.BOTTOM));
    }

    private void initWishTip() {
        wishTipView = new IncomeToast(getActivity(), DensityUtils.dipToPx(48.0F));
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.newFrameMatchWrapParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        getRootLayout().addView(wishTipView.getContentView(), layoutParams);
    }

    @Override
    public void onItemClick(int position, View view) {
        if (isTopicDetailEmpty() || adapter == null) {
            return;
        }
        Object obj = adapter.getItem(position);
        // Comments open their menu and recommended topics open a new detail page; other rows
        // ignore taps.
        if (obj instanceof Comment) {
            ClickTracker.showCommentMenu(getActivity(), view, getTopicDetail(), ((Comment) obj));
        } else if (obj instanceof Topic) {
            Topic data = (Topic) obj;
            TopicDetailAct.launch(getActivity(), data.getId(), data.getTrace_id());
        }
    }

    @Override
    public void onCommentAdded(Comment comment) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || comment == null || adapter == null) {
            return;
        }
        // Comments for other topics arrive through the same callback and are skipped by the id
        // check.
        if (comment.getLocalTargetId().equals(getTopicDetail().getId())) {
            adapter.addComment(comment);
        }
    }

    @Override
    public void onNewsProductLikeChanged(NewsProduct newProduct) {

    }

    @Override
    public void onNewsPicLikeChanged(TopicNewsPic obj) {
        if (isTopicDetailEmpty() || isFinishing()) {
            return;
        }
        if (obj == null || webHeader == null) {
            return;
        }
        // Mirrors a like change into the web page by picture id.
        webHeader.setPicLikeState(obj.getId(), obj.islike());
    }

    public void setListener(TopicDetailViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(ChangeEvent event) {

    }

    @Override
    protected void onItemsLoaded(List<Object> result) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || CollectionUtils.isEmpty((Collection) result) || adapter == null) {
            return;
        }

        // With the initial split at 0 and result [t1, t2], the adapter becomes [split, t1, t2,
        // split]; with no split, nothing is inserted.
        int splitPostion = adapter.findSplitItemPosition();
        if (splitPostion >= 0) {
            result.add(new TopicDetailAdapterSplitItem());
            adapter.addAll(splitPostion + 1, result);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        if (isTopicDetailEmpty()) {
            return;
        }
        adapter = new TopicDetailAdapter(getTopicDetail().getAuthorId(), ThemeManager.getInstance().getCurrentTheme());
        // The adapter starts with only the split row, which anchors loaded items and the comment
        // jump.
        adapter.addItem(new TopicDetailAdapterSplitItem());
        adapter.setOnItemClickListener((ItemClickListener) this);
        adapter.setOnItemChildClickListener((ItemChildClickListener) this);
    }

    @Override
    public void onItemChildClick(int position, View v) {
        if (isTopicDetailEmpty() || adapter == null) {
            return;
        }
        Object obj = adapter.getItem(position);
        if (obj instanceof Topic) {
            trackEvent("COUNT_TOPIC_DETAIL_RECOMMEND");
        }
    }

    @Override
    public void onCommentRemoved(Comment comment) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || comment == null || adapter == null) {
            return;
        }
        // Same topic id check as onCommentAdded.
        if (comment.getLocalTargetId().equals(getTopicDetail().getId())) {
            adapter.removeComment(comment);
        }
    }

    @Override
    public void onTopicLikeChanged(TopicDetail topic) {
        super.onTopicLikeChanged(topic);
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || topic == null || avatarView == null) {
            return;
        }
        // Only the bar's like state follows the event here.
        if (topic.getId().equals(getTopicDetail().getId())) {
            avatarView.setLiked(topic.islike());
        }
    }

    @Override
    protected void onCommentsLoaded(List<Comment> comments) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || adapter == null) {
            return;
        }
        // The title is added for a non-empty batch only when the list does not already end with a
        // comment, so paged batches share one title.
        if (!CollectionUtils.isEmpty((Collection) comments) && !adapter.endsWithComment()) {
            adapter.addItem(new TopicDetailAdapterCommentTitle());
        }
        adapter.addAll(comments);
        adapter.notifyDataSetChanged();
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
        initWebHeader(getTopicDetail());
        initWishTip();
        initAvatarView(getTopicDetail());
    }

    @Override
    public void onShareChannelClick() {
        if (hasTopicDetail()) {
            ClickTracker.showShareDialog(getActivity(), getTopicDetail(), getShareText(), null, "", "");
        }
    }

    @Override
    public void onCommentsClick() {
        //评论点击
        if (!isTopicDetailEmpty() && getListView() != null && adapter != null) {
            int splitPostion = adapter.findSplitItemPosition();
            if (splitPostion < 0) {
                return;
            }
            // The header count includes the spacer and the web header, so a split at 0 with 3
            // header views selects row 3.
            getListView().setSelectionFromTop(splitPostion + getListView().getHeaderViewsCount(), appConfigInt);
        }
    }

    // ----> AccountListener
    @Override
    public void onAccountLogin(User user) {
        if (isFinishing() || isTopicDetailEmpty()) {
            return;
        }
        if (avatarView != null) {
            avatarView.setCoverUrl(BtApp.getApp().getUser().getAvatar());
        }
    }

    // <---- AccountListener
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!hasTopicDetail()) {
            return;
        }
        // Registered only with a topic; onDestroy unregisters under the same check.
        ChangeDispatcher.getInstance().register(this);
        requestRecommend();
        requestComments();
        notifyRefresh();
    }

    @Override
    public void onBtSchemeBrandProductLikeUrlClick(String clickUrl, boolean islike, String url) {
    }

    @Override
    public void onBtSchemeNewsPicLikeUrlClick(String clickUrl, boolean islike, String url) {
        if (isTopicDetailEmpty() || wishTipView == null) {
            return;
        }
        // Login is checked before the network; only a signed-in, online tap posts the like, and
        // the tip shows only when islike is false.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!hasTopicDetail()) {
            return;
        }
        // Runs only when a topic is present, the same condition under which onActivityCreated
        // registered.
        webHeader.destroy();
        ChangeDispatcher.getInstance().unregister(this);
        CookieHelper.releaseInstance();
    }

    /**
     * The web page finishing its load tells the host its content is loaded.
     */
    @Override
    public void onPageLoaded() {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (listener != null) {
            // Nothing is reported without a topic or a listener.
            listener.onContentLoaded();
        }
    }

    /**
     * The web header reporting its height tells the host its content is attached.
     */
    @Override
    public void onHeightReady() {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (listener != null) {
            listener.onContentAttached();
        }
    }
}
