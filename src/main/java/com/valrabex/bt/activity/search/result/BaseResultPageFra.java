/*
 * Base for the paged search-result list pages, where each subclass supplies an adapter and a
 * request and this class drives loading, paging and state. Arguments give the search key and a
 * page position, and that position is the key into the parent SearchMainResultFra's cache.
 * onDestroy stores the loaded list, page number and sort state in that cache, and the next
 * loadData restores from it once instead of fetching. A key change either reloads at once through
 * updateSearchKey after setup, or is flagged for reloadIfSearchChanged. Changes in the first
 * visible row are turned into onScrollUp and onScrollDown hooks.
 */
package com.valrabex.bt.activity.search.result;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.Listview.ListScrollListener;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.search.SearchMainResultFra;
import com.valrabex.bt.activity.search.SearchPageCache;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.LoadMoreScrollListener;

public abstract class BaseResultPageFra<T> extends BtHttpFrameXlvFragment<T> implements ItemClickListener, ListScrollListener {
    protected abstract BaseListAdapter createAdapter();

    private LoadMoreScrollListener loadMoreHelper;
    private String searchKey = "";
    private BaseListAdapter adapter;
    /**
     * Set true only at the end of onActivityCreated; before that, updateSearchKey just stores the
     * key because the list and its first load are not yet set up.
     */
    private boolean ready;
    /**
     * Set by setSearchKeyIfChanged and cleared by reloadIfSearchChanged; while set, onDestroy
     * skips caching because the loaded rows belong to the old key.
     */
    private boolean pendingReload;
    /**
     * First visible row from the previous onScroll, compared with the new one to tell the scroll
     * direction.
     */
    private int lastFirstVisible;
    /**
     * Set after a cache restore so the first downward row change afterwards does not fire
     * onScrollDown.
     */
    private boolean skipScrollSignal;
    private SearchMainResultFra mainResult;
    /**
     * This page's index, used as the key for the parent's result cache.
     */
    private int position;

    protected void trackClick(String event) {
        trackEvent(event);
    }

    public void onScrollUp() {
    }

    public void onScrollDown() {
    }

    /**
     * Default sort state written into the cache; pages with a sort bar override this and
     * isSortEnabled.
     */
    public int getSortMode() {
        return 0;
    }

    public boolean isSortEnabled() {
        return false;
    }

    /* Data Handling */
    public void reloadIfSearchChanged() {
        if (!pendingReload) {
            return;
        }
        // Without a list view the flag stays set, so a later call still reloads.
        if (getListView() == null) {
            return;
        }

        loadData();
        getListView().setSelection(0);
        pendingReload = false;
    }

    public String getSearchKey() {
        // Request builders use this encoded form, while requestSearchPage sends the raw field.
        return StringUtils.encode(searchKey);
    }

    public void onLoadStateChanged(int sortMode, boolean sortEnabled) {
    }

    @Override
    public void onHeaderClick(View view) {
    }

    public void setMainResult(SearchMainResultFra mainResult) {
        this.mainResult = mainResult;
    }

    public void requestSearchPage(String type, String pageId, String pageOrigin) {
        new HttpTask(UserApi.sendSearchPingback(type, searchKey, pageId, pageOrigin)).execute();
    }

    /* Fragment Lifecycle */
    @Override
    protected void readArguments() {
        searchKey = getStringArg("searchKey");
        position = getIntArg("position");
        // The adapter is built here, before initViews, so subclass fields set inside createAdapter
        // exist when initViews attaches them.
        adapter = createAdapter();
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void initViews() {
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
        // Pages hold 20 items.
        setPageLimit(20);

        loadMoreHelper = new LoadMoreScrollListener(getListView(), this);

        // Adds a 5dp spacer below the last row.
        getListView().addFooterView(EditTextUtils.newSpaceView(getActivity(), DensityUtils.dipToPx(5.0f)));
    }

    @Override
    public boolean loadData(Object... params) {
        boolean loaded;

        if (mainResult != null) {
            // Restore the page from the state kept by the main result fragment, if any
            SearchPageCache result = mainResult.getCachedResult(position);
            if (result != null && result.results != null) {
                // Set before restoring so the list movement after the restore is not reported as a
                // downward scroll.
                skipScrollSignal = true;

                beginRestore();
                restoreResult((T) result.results);
                setCurrentPage(result.currentPage);
                onLoadStateChanged(result.sortMode, result.sortEnabled);
                loaded = true;

                // The entry is used once, so a later loadData after a sort or key change goes to
                // the network.
                mainResult.removeCachedResult(position);
            } else {
                loaded = super.loadData(params);
            }
        } else {
            loaded = super.loadData(params);
        }

        return loaded;
    }

    public void updateSearchKey(String searchKey) {
        this.searchKey = searchKey;

        if (!ready) {
            return;
        }
        getListView().setSelection(0);
        loadData();
    }

    public void setSearchKeyIfChanged(String newKey) {
        String cleanKey = StringUtils.normalize(newKey);
        if (!cleanKey.equals(searchKey)) {
            pendingReload = true;
            searchKey = cleanKey;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindListView();
        // This first load may come from the parent's cache rather than a request.
        loadData();
        setEmptyImage(DrawableIds.searchResultEmpty);

        setEmptyText(StringRes.searchResultEmpty);
        ready = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A pending key change means the rows are stale, so nothing is cached.
        if (pendingReload) {
            return;
        }

        saveResultState();
    }

    private void saveResultState() {
        // Nothing is cached without a parent or with no rows, so such a page fetches again when it
        // is recreated.
        if (mainResult == null
                || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }

        SearchPageCache result = new SearchPageCache();
        // getSortMode and isSortEnabled let subclasses record their bar state next to the rows.
        result.results = adapter.getData();
        result.currentPage = getCurrentPage();
        result.sortMode = getSortMode();
        result.sortEnabled = isSortEnabled();

        mainResult.cacheResult(position, result);
    }

    /* Scroll Listener */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: if the last first row was 3 and the new one is 5, this counts as a downward
        // scroll; if the new one is 1, it counts as upward. Equal values are ignored.
        if (lastFirstVisible != firstVisibleItem) {
            if (lastFirstVisible > firstVisibleItem) {
                onScrollUp();
            } else {
                if (!skipScrollSignal) {
                    onScrollDown();
                }
                // Cleared on the first downward change whether or not it was suppressed.
                skipScrollSignal = false;
            }

            lastFirstVisible = firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mainResult == null) {
            return;
        }

        // Any scroll-state change closes the soft keyboard through the parent.
        mainResult.hideSoftInput();
    }
}
