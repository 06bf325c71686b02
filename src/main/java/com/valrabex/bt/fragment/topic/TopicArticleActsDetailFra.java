/*
 * Shows the detail screen for one article activity, loaded by a single HTTP request for the actsId
 * argument. The loaded detail is kept in detail and drives the title bar, the share icon, the
 * header image, and either the join bar or a shrunk footer. buildItems flattens it into typed rows
 * for TopicArticleActsAdapter. A zoomable image sits behind the list and shows through a blank
 * header spacer. onScroll turns that spacer's offset into title-bar opacity and into the image's
 * scroll offset. Refresh and load-more are turned off.
 */
package com.valrabex.bt.fragment.topic;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.Listview.OnXListViewListener;
import com.rentalor.view.Listview.XListView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameLvFragment;
import com.valrabex.bt.activity.topic.TopicArticleActsDetailIntroAct;
import com.valrabex.bt.activity.topic.TopicListForArticleActsAct;
import com.valrabex.bt.adapter.topic.TopicArticleActsAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicArticleActsDetail;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsDescItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftEndItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftProduct;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftProductItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftTitleItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsJoinMoreItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsJoinTitleItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsSplitItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsTextSectionItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsTimeItem;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.fragment.topic.detail.TopicDetailZoomView;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.widget.AlphaListener;
import com.valrabex.bt.widget.BackgroundFadeView;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TopicArticleActsDetailFra extends BtHttpFrameLvFragment<TopicArticleActsDetail>
        implements View.OnClickListener, AbsListView.OnScrollListener, ItemClickListener, OnXListViewListener, AlphaListener {

    private BackgroundFadeView titleBar;
    private ImageView backIcon;
    private ImageView shareIcon;
    private XListView listView;
    private TopicDetailZoomView topBarView;
    private TopicArticleActsAdapter adapter;
    /**
     * Header top from the previous scroll callback, so the title bar is refaded only when the
     * header actually moves.
     */
    private int lastScrollTop;

    /**
     * 84% of the image height. The list content starts this far down, and the title bar fades in
     * over this scroll distance.
     */
    private int headerHeight;
    private View headerView;
    private View footerView;

    private JoinActivityHintView joinButtonView;

    /**
     * Package-visible for TopicArticleJoinClickListener. It stays null until the first response
     * arrives, and until then the click handlers fall back to an empty id or skip sharing.
     */
    TopicArticleActsDetail detail;

    private void showJoinButton() {
        // The bar is created and added once; later calls while it exists do nothing, so a reload
        // does not stack bars.
        if (joinButtonView == null) {
            joinButtonView = new JoinActivityHintView(getActivity());
            // The bar is 48dp tall and pinned to the bottom of the content frame, over the list's
            // 58dp footer spacer.
            getContentView().addView(joinButtonView.getRootView(), LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, DensityUtils.dip2px(48), Gravity.BOTTOM));
            joinButtonView.getRootView().setOnClickListener(new TopicArticleJoinClickListener(this));
        }
    }

    private void resetFooterHeight() {
        // Runs for expired activities, which show no join bar, and shrinks the footer spacer from
        // 58dp to 10dp. If the view has no layout params, nothing changes.
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        if (params != null) {
            params.height = DensityUtils.dip2px(10);
            footerView.setLayoutParams(params);
        }
    }

    /**
     * Packs products two per row, in order. For example, five products give three rows, and the
     * last row has only a left product. Null or empty input gives an empty list.
     */
    private List<TopicArticleActsGiftProductItem> pairGiftProducts(List<TopicArticleActsGiftProduct> list) {
        List<TopicArticleActsGiftProductItem> items = new ArrayList<>();
        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            TopicArticleActsGiftProductItem item = null;
            for (int index = 0; index < list.size(); index++) {
                if (index % 2 == 0) {
                    item = new TopicArticleActsGiftProductItem();
                    item.setProductLeft(list.get(index));
                    items.add(item);
                } else {
                    // An odd index always follows an even one, so item was created on the previous
                    // pass.
                    item.setProductRight(list.get(index));
                }
            }
        }
        return items;
    }

    private void addTopics(List<Object> results, List<Topic> list, int max) {
        // Copies the entries at indexes 0 to max-1, skipping nulls, and expects list to hold at
        // least max entries.
        if (results == null || CollectionUtils.isEmpty((Collection<?>) list)) {
            return;
        }
        for (int index = 0; index < max; index++) {
            Topic topic = list.get(index);
            if (topic != null) {
                results.add(topic);
            }
        }
    }

    private List<Object> buildItems(TopicArticleActsDetail content) {
        // Row order: a description row always comes first. With no related articles it is followed
        // by a time row, a gift block (title, paired products, end) and the two titled text
        // sections, each added only when its list is non-empty. With related articles it is
        // followed by a split row, a join title and the articles.
        ArrayList<Object> items = new ArrayList<>();
        boolean hasRelatedArticle = !CollectionUtils.isEmpty((Collection<?>) content.getArticle_list());
        items.add(new TopicArticleActsDescItem(content, hasRelatedArticle));
        if (!hasRelatedArticle) {
            items.add(new TopicArticleActsTimeItem(content));
            if (!CollectionUtils.isEmpty((Collection<?>) content.getProduct_list())) {
                items.add(new TopicArticleActsGiftTitleItem());
                items.addAll(pairGiftProducts(content.getProduct_list()));
                items.add(new TopicArticleActsGiftEndItem());
            }
            if (!CollectionUtils.isEmpty((Collection<?>) content.getActivity_rule())) {
                items.add(new TopicArticleActsTextSectionItem("活动玩法", content.getActivity_rule()));
            }
            if (!CollectionUtils.isEmpty((Collection<?>) content.getActivity_explain())) {
                items.add(new TopicArticleActsTextSectionItem("活动须知", content.getActivity_explain()));
            }
        }
        if (hasRelatedArticle) {
            items.add(new TopicArticleActsSplitItem());

            items.add(new TopicArticleActsJoinTitleItem());

            // Up to three articles are shown in full. Four or more show the first three plus a
            // join-more row, so five articles give three topic rows and one join-more row.
            if (CollectionUtils.size(content.getArticle_list()) < 4) {
                items.addAll(content.getArticle_list());
            } else {
                addTopics(items, content.getArticle_list(), 3);
                items.add(new TopicArticleActsJoinMoreItem());
            }
        }
        return items;
    }

    private void onLoadStart(int imageHeight) {
        headerView = EditTextUtils.createSpaceView(getActivity(), imageHeight);
        footerView = EditTextUtils.createSpaceView(getActivity(), DensityUtils.dip2px(14 + 44));

        // Header and footer spacers are added before setAdapter, which ListView required on older
        // platform versions.
        getFrameListView().addHeaderView(headerView);
        getFrameListView().addFooterView(footerView);

        adapter = new TopicArticleActsAdapter();
        adapter.setOnItemClickListener(this);

        listView = (XListView) findView(ViewIds.lv_topic_acts);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // Hides the XListView's own pull header, and onRefresh stops any refresh at once, so a
        // pull never reloads.
        EditTextUtils.hideView(listView.getHeaderView());
    }

    private void initTopBar(int imageHeight) {
        topBarView = new TopicDetailZoomView(getActivity());
        topBarView.setBaseSize(screenWidth, imageHeight);
        // Inserted at child index 0 so it is drawn behind the other children of the content frame,
        // the list included.
        getContentView().addView(topBarView.getRootView(), 0, LayoutParamsUtils.newFrameGravityParams(screenWidth, imageHeight, Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        // Each row type reacts in its own way. The description row responds only to its see-detail
        // view. Topics open with default handling. The join-more row opens the full list using the
        // activity id, or an empty id before loading.
        if (item != null) {
            if (item instanceof TopicArticleActsDescItem) {
                if (view.getId() == ViewIds.tv_see_detail) {
                    TopicArticleActsDetailIntroAct.start(getActivity(), detail);

                    trackClick("CLICK_ARTICLE_ACTIVITY_DETAIL_SEE_DETAIL");
                }
            } else if (item instanceof Topic) {
                TopicClickHelper.openTopicWithDefaults(getActivity(), view, (Topic) item);

                trackClick("CLICK_ARTICLE_ACTIVITY_DETAIL_RELATION_ARTICLE");
            } else if (item instanceof TopicArticleActsJoinMoreItem) {
                TopicListForArticleActsAct.launch(getActivity(), detail == null ? "" : detail.getId());
            }
        }
    }

    @Override
    public void onRefresh(boolean isTop) {
        listView.stopRefresh();
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    protected boolean invalidateContent(TopicArticleActsDetail result) {
        // Stored first so that later clicks, sharing and the join bar use the current data.
        this.detail = result;
        titleBar.show();
        if (!StringUtils.isEmpty(result.getShare_url())) {
            EditTextUtils.showView((View) shareIcon);
        }
        topBarView.setImageUrl(result.getPic());
        // Expired activities get the short footer and no join bar; all others get the join bar.
        if (result.is_expired()) {
            resetFooterHeight();
        } else {
            showJoinButton();
        }
        return super.invalidateContent(result);
    }

    @Override
    protected List<?> buildAdapterData(TopicArticleActsDetail result) {
        return buildItems(result);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected HttpFrameParams createRequest(Object... pairs) {
        return new HttpFrameParams(
                TopicApi.topicActivityInfo(getArgString("actsId")), TopicArticleActsDetail.class);
    }

    @Override
    protected void initTitleView() {
        backIcon = addTitleBackIcon();
        shareIcon = addTitleRightIcon(DrawableIds.ic_title_share, (View.OnClickListener) this);
        EditTextUtils.hideView(shareIcon);
        titleBar = new BackgroundFadeView(getActivity(), getExDecorView(), true);
        titleBar.setAlphaListener(this);
    }

    @Override
    protected void initContentView() {
        // For example, a base value of 1000 gives an image 550 tall and a header spacer of 462, so
        // the first row overlaps the bottom 88 pixels of the image.
        int imageHeight = (int) (AppConstants.firstResolvedInt * 0.55f);
        headerHeight = (int) (imageHeight * 0.84f);
        onLoadStart(headerHeight);
        initTopBar(imageHeight);
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (LogUtils.isLoggable()) LogUtils.debug(getLogTag(), "title onScroll header top = " + headerView.getTop());
        // The spacer's top runs from 0 toward minus its height as the list scrolls up.
        int currentScrollTop = headerView.getTop();
        if (lastScrollTop != currentScrollTop) {
            // the title bar becomes opaque as the header scrolls out of view
            int alpha = (int) ((-currentScrollTop / (headerHeight * 1f)) * 255);
            // For example, with headerHeight 462 and a top of -231, alpha is 127, which is not
            // above the icon cutoff in onAlphaChanged.
            titleBar.fadeTo(alpha);
            lastScrollTop = currentScrollTop;
            if (LogUtils.isLoggable()) LogUtils.debug(getLogTag(), "title onScroll alpha = " + alpha);
        }
        // Updated on every callback, even when the fade step was skipped.
        topBarView.setScrollOffset(currentScrollTop);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onAlphaChanged(int alpha) {
        // Above 127, just past half of 255, the icons for an opaque bar are used; otherwise the
        // transparent variants are used.
        if (alpha > 127) {
            backIcon.setImageResource(DrawableIds.ic_title_back);
            shareIcon.setImageResource(DrawableIds.ic_title_share);
        } else {
            backIcon.setImageResource(DrawableIds.ic_title_back_trans);
            shareIcon.setImageResource(DrawableIds.ic_title_share_trans);
        }
    }

    @Override
    protected ListView createListView() {
        return EditTextUtils.createXListView(getActivity(), ViewIds.lv_topic_acts);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // Starts the single detail request as soon as the list is bound.
        executeHttpTask(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        // The share icon is registered with this fragment as its click listener. share does
        // nothing while detail is still null.
        share(detail);
    }

    void trackClick(String event) {
        // Package-visible so that TopicArticleJoinClickListener can log its event through the
        // fragment.
        trackEvent(event);
    }

    public void share(TopicArticleActsDetail detail) {
        if (detail != null) {
            ShareDialog dialog = DialogFactory.showItemDialog(getActivity(), ShareDialog.TYPE_CUSTOM);
            dialog.setShareContent(detail.getContent());
            dialog.setShareLink(detail.getShare_url());
            dialog.setShareTitle(detail.getTitle());
            dialog.setShareImage(detail.getPic());
            dialog.show();
        }
    }
}
