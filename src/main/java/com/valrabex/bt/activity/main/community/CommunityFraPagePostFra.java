/*
 * Shows the community post page: a grid of recommended posts below a header of banners and
 * categories. requestPosts sends the post index request through PostPageLoadCallback.
 * createRequest supplies the paged hot-recommend request used by loadListData and loadMore. The
 * first load in onActivityCreated sends both, and refresh re-requests the index before the base
 * refresh. Banner auto-scroll runs only while the fragment is started and not hidden, and theme
 * changes recolor the page, header and list items.
 */
package com.valrabex.bt.activity.main.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.DimenIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.category.CategoryDetailAct;
import com.valrabex.bt.activity.post.HotRecPostListAct;
import com.valrabex.bt.adapter.post.PostGridAdapter;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.main.CommunityPostPageOpResult;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.GuideBuilder;
import com.valrabex.bt.theme.MainTabListener;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.util.LoadMoreScrollListener;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.lib.http.JsonHttpTask;

import java.util.List;

public class CommunityFraPagePostFra extends BtHttpFrameXlvFragment<List<PostDetail>> implements AppConstants, MainTabListener {

    CommunityHeaderView headerView;
    private PostGridAdapter postAdapter;
    private LoadMoreScrollListener scrollHelper;
    /**
     * Used as the task id for both post index paths.
     */
    private final int initialValue = 1;

    private void refreshPosts() {
        requestPosts(true);
    }

    private void loadMorePosts() {
        requestPosts(false);
    }

    public static CommunityFraPagePostFra newInstance(Context context) {
        return (CommunityFraPagePostFra) Fragment.instantiate(context, CommunityFraPagePostFra.class.getName());
    }

    /**
     * true sends the request through executeFrameHttpTask (the first load); false uses
     * executeHttpTask (refresh). The flag is also handed to PostPageLoadCallback.
     */
    private void requestPosts(boolean fescrollPosition) {
        HttpRequest request = CommunityApi.postIndex("");
        PostPageLoadCallback callback = new PostPageLoadCallback(this, CommunityPostPageOpResult.class, fescrollPosition);
        if (fescrollPosition) {
            executeFrameHttpTask(initialValue, request, callback);
        } else {
            executeHttpTask(initialValue, request, callback);
        }
    }

    /** false reloads the first page of the post list, true asks for its next page. */
    void loadPostList(boolean loadMore) {
        if (loadMore) {
            loadMore();
        } else {
            loadListData();
        }
    }

    final void onBannerClicked(int position) {
        Banner banner = headerView.getBanner(position);
        // A missing banner launches nothing and logs nothing; subject_detail banners log a second
        // event.
        if (banner != null) {
            SchemeLauncher.launchActivityForType(getActivity(), banner.getType(), banner.getExtend(), banner.getTitle(), banner.getProduct_type());
            onEvent("CLICK_MAIN_TAB_COMMUNITY_BANNER");
            if ("subject_detail".equals(banner.getType())) {
                onEvent("COUNT_COMMUNITY_ACTIVITY_VIEWS");
            }
        }
    }

    final void onCategoryClicked(int position) {
        Category category = headerView.getCategory(position);
        if (category != null) {
            CategoryDetailAct.start(getActivity(), category.getId());
        }

        // Logged even when no category exists at that position.
        onEvent("CLICK_MAIN_TAB_COMMUNITY_CATEGORY");
    }

    final void onRecommendClicked(int position) {
        PostDetail postDetail = (PostDetail) postAdapter.getItem(position);
        if (postDetail != null) {
            // Opens the detail list with the whole data list and the tapped position.
            HotRecPostListAct.start(getActivity(), postAdapter.getDataList(), position);
        }
        onEvent("CLICK_MAIN_TAB_COMMUNITY_RECOMMEND_POST");
    }

    @Override
    public void refresh() {
        // Re-requests the post index before the base refresh reloads the list.
        loadMorePosts();
        super.refresh();
    }

    @Override
    protected void renderList(List<?> result, boolean success) {
        if (!success) {
            // Only on failure, the header title shows just when the returned list is non-empty.
            headerView.setTitleVisible(!CollectionUtils.isEmpty(result));
        }
        super.renderList(result, success);
    }

    @Override
    protected void appendResult(List<PostDetail> result) {
        // Re-enables load-more on every appended page so scrolling can fetch the next one.
        scrollHelper.enableLoadMore();
        super.appendResult(result);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected JsonHttpTask createRequest(int page, int pageSize) {
        // page and pageSize come from the base paging; the current user's id is sent with each
        // page.
        return new JsonHttpTask(CommunityApi.hotRecommendPosts(BtApp.getAppPrefs().getUser().getUser_id(), page, pageSize), PostDetail.class);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        getListView().setLoadMoreOffset(6);
        onLoadStart(18);

        postAdapter = new PostGridAdapter();
        postAdapter.setOnItemClickListener(new PostPageItemClickListener(this));

        headerView = new CommunityHeaderView(getActivity());
        headerView.setBannerClickListener(new PostPageItemLikeListener(this));
        headerView.setCategoryClickListener(new PostPageItemShareListener(this));
        // Header and footer spacers plus the header view are added before the adapter is set.
        getListView().addHeaderSpace(EditTextUtils.createSpaceView(getActivity(),
                                        (int) getResources().getDimension(DimenIds.listHeaderSpace)));
        getListView().addHeaderView(headerView.getContentView());
        getListView().addFooterSpace(EditTextUtils.createSpaceView(getActivity(),
                                        (int) getResources().getDimension(DimenIds.listFooterSpace)));
        getListView().setAdapter(postAdapter);

        scrollHelper = new LoadMoreScrollListener(getListView());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindListView();
        ThemeManager.getInstance().register(this);

        // Sends the index request through the frame loader and then loads the first page of posts.
        refreshPosts();
        loadListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            headerView.startBannerAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping on every onStop and starting only on visible onStart keeps the banners still
        // whenever the page is off screen.
        headerView.stopBannerAutoScroll();
    }

    @Override
    public void onThemeChanged(int snapColor) {
        if (isFinishing()) {
            return;
        }

        getRootView().setBackgroundColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.pageBackground));

        headerView.applyTheme(snapColor);

        // Recolors the list background and each item's background and three text views from theme
        // attributes, using snapColor.
        new GuideBuilder(this)
                .background(getListView())
                .childBackground(getListView(), ViewIds.itemBackground, ThemeAttrs.itemBackgroundColor)
                .childTextColor(getListView(), ViewIds.itemTitle, ThemeAttrs.itemTextColor)
                .childTextColor(getListView(), ViewIds.itemSubtitle, ThemeAttrs.itemTextColor)
                .childTextColor(getListView(), ViewIds.itemDesc, ThemeAttrs.itemTextColor)
                .build().apply(snapColor);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            headerView.stopBannerAutoScroll();
        } else {
            headerView.startBannerAutoScroll();
        }
    }

}
