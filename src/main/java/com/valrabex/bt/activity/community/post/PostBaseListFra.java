package com.valrabex.bt.activity.community.post;

import android.view.View;

import com.rentalor.view.Listview.XListViewListener;
import com.valrabex.bt.adapter.post.PostMixedAdapter;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.lib.http.ApiRequest;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

/**
 * The older post-list base: a page of posts comes from getListRequest, its posts from
 * getListItems, and the post rows show them. A pull on the list goes to onRefresh.
 */
public abstract class PostBaseListFra extends PostListDetailScrollableFra<Object> {

    /** The post rows, once the list is built. */
    protected PostMixedAdapter<PostDetail> adapter;

    /** The request for the page of the given number and size. */
    protected abstract ApiRequest getListRequest(int page, int pageSize);

    /** The posts of an answer. */
    protected abstract List getListItems(Object data);

    @Override
    protected HttpFrameParams createRequest(int page, int pageSize) {
        return getListRequest(page, pageSize);
    }

    @Override
    protected List<?> toList(Object data) {
        return getListItems(data);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initContentView() {
        super.initContentView();
        adapter = (PostMixedAdapter<PostDetail>) getPostAdapter();
        getListView().setXListViewListener(new XListViewListener() {
            @Override
            public void onRefresh(boolean auto) {
                PostBaseListFra.this.onRefresh();
            }

            @Override
            public boolean onLoadMore() {
                loadMore();
                return true;
            }
        });
    }

    /** A pull on the list; by default it loads the first page again. */
    public void onRefresh() {
        refresh();
    }

    /** An answer without posts: shows the empty tip. */
    protected void handleEmptyResult() {
        showEmptyTip();
    }

    /** The layout that holds the title bar and the list. */
    protected View getDecorLayout() {
        return getRootView();
    }
}
