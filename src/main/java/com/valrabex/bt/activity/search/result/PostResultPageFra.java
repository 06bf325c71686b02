/*
 * Search page for posts, which lists Post rows and fetches them by encoded key and the sort type
 * held in a bottom TabBarView. The bar appears when content is shown and hides while loading or
 * after a failed request. barActive records whether the bar should come back. Scrolling slides the
 * bar in or out. A global layout listener hides the bar while the soft keyboard takes up screen
 * height and brings it back afterwards if it was active. Changing the sort reloads the list, jumps
 * to the top and logs an event.
 */
package com.valrabex.bt.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.adapter.user.PostListAdapter;
import com.valrabex.bt.bean.post.Post;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.widget.TabBarView;
import com.valrabex.bt.widget.TabListener;
import com.valrabex.lib.http.BeanRequest;

import java.util.List;

public class PostResultPageFra extends BaseResultPageFra<List<Post>> implements ViewTreeObserver.OnGlobalLayoutListener, TabListener {
    private PostListAdapter postAdapter;
    private TabBarView bottomBar;
    /**
     * True from showContent until the next showLoading or failed request; it decides whether the
     * bar returns after the keyboard closes.
     */
    private boolean barActive;
    /**
     * Records that the bar was visible when the keyboard opened, so the bar is reconsidered once
     * the keyboard closes.
     */
    private boolean keyboardWasOpen;

    public static PostResultPageFra newInstance(Context context, String searchKey, int position) {
        Bundle args = new Bundle();
        args.putString("searchKey", searchKey);
        args.putInt("position", position);

        // The bundle keys match what the base readArguments reads.
        return (PostResultPageFra) Fragment.instantiate(context, PostResultPageFra.class.getName(), args);
    }

    /* Data Handling */
    @Override
    protected void showContent() {
        super.showContent();
        showBottomBar();
    }

    private void showBottomBar() {
        bottomBar.show();
        barActive = true;
    }

    @Override
    protected void showLoading() {
        super.showLoading();
        hideBottomBar();
    }

    private void hideBottomBar() {
        bottomBar.hide();
        barActive = false;
    }

    /**
     * Modes 0 to 2 each log their own event, and any other mode logs nothing.
     */
    private void trackSortClick(int sortMode) {
        switch (sortMode) {
            case 0:
                trackClick("CLICK_SERACHRESULT_POST_SEQUENCE_DEFAULT");
                break;
            case 1:
                trackClick("CLICK_SERACHRESULT_POST_SEQUENCE_LIKE");
                break;
            case 2:
                trackClick("CLICK_SERACHRESULT_POST_SEQUENCE_NEW");
                break;
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        postAdapter = new PostListAdapter();
        postAdapter.setOnItemClickListener(this);
        return postAdapter;
    }

    @Override
    public void onScrollUp() {
        bottomBar.slideIn();
    }

    @Override
    public void onScrollDown() {
        bottomBar.slideOut();
    }

    @Override
    public int getSortMode() {
        // The base class saves these two values into the parent cache, and onLoadStateChanged
        // applies them again on restore.
        return bottomBar.getSortType();
    }

    @Override
    public boolean isSortEnabled() {
        return bottomBar.isShowing();
    }

    @Override
    public void dispatchItemClick(int position, View view) {
        Post post = postAdapter.getItem(position);
        if (post != null) {
            PostDetailAct.start(getActivity(), post.getId(), post.getTrace_id());
            requestSearchPage("4", post.getId(), "2");
        }
    }

    @Override
    protected void onHttpTaskFailed(int failedCode, String msg) {
        super.onHttpTaskFailed(failedCode, msg);
        hideBottomBar();
    }

    @Override
    public void onLoadStateChanged(int sortMode, boolean sortEnabled) {
        // On restore the bar is hidden if it was hidden when saved, and the sort type is set in
        // every case so the next request uses it.
        if (!sortEnabled) {
            bottomBar.hide();
        }
        bottomBar.setSortType(sortMode);
    }

    @Override
    protected BeanRequest createRequest(int pageNo, int pageSize) {
        // The request reads the sort type from the bar, which is created in initViews, so requests
        // depend on views existing.
        return new BeanRequest(CommunityApi.searchPostsByKeyword(getSearchKey(), bottomBar.getSortType(), pageNo, pageSize), Post.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered here and removed in onDestroyView.
        getRootView2().getViewTreeObserver().addOnGlobalLayoutListener(this);
        getListView().setAdapter(postAdapter);

        bottomBar = new TabBarView(getActivity(), 1);
        bottomBar.setListener(this);
        getRootView2().addView(
                bottomBar.getContentView(),
                LayoutParamsUtils.newFrameGravityParams(
                        LayoutParamsUtils.MATCH_PARENT, LayoutParamsUtils.WRAP_CONTENT, Gravity.BOTTOM));
        // Starts hidden, and showContent reveals it.
        bottomBar.hide();
    }

    @Override
    public void onDestroyView() {
        getRootView2().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onSortChanged(int sortMode) {
        loadData();
        getListView().setSelection(0);
        trackSortClick(sortMode);
    }

    @Override
    public void onGlobalLayout() {
        // This is the window root height minus this fragment's root height. Example: a 1920px root
        // with an 1100px fragment gives 820, which is above the 120dp limit (360px at 3x density),
        // so the bar hides.
        int diff = getRootView2().getRootView().getHeight() - getRootView2().getHeight();

        // Hide the bar while the soft keyboard is open
        if (diff > DensityUtils.dipToPx(120f)) {
            if (bottomBar.isShowing()) {
                keyboardWasOpen = true;
            }
            bottomBar.hide();
        } else if (keyboardWasOpen) {
            keyboardWasOpen = false;
            if (barActive) {
                bottomBar.show();
            }
        }
    }
}
