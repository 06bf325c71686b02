/*
 * Shows a post with no brand products through the shared scrolling post list, using a list handed
 * in by setPostDetails instead of a network page. initViews fills the PostMixedAdapter with that
 * list, turns off load-more and goes straight from loading to content with the empty icon and text
 * cleared. Deleting the shown post closes the page.
 */
package com.valrabex.bt.fragment.post.detail;

import android.os.Bundle;

import com.valrabex.bt.adapter.post.PostMixedAdapter;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.post.PostDetailResult;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PostDetailLinkProductFra extends PostListDetailScrollableFra
{
    private List<PostDetail> postDetails;

    public void setPostDetails(List<PostDetail> postDetails)
    {
        this.postDetails = postDetails;
    }

    protected List<?> parseList(PostDetailResult result)
    {
        return null;
    }

    @Override
    protected List toList(Object resultObj)
    {
        return parseList((PostDetailResult) resultObj);
    }

    @Override
    protected void initData()
    {
        super.initData();
    }

    @Override
    protected HttpRequest createRequest(int pageIndex, int pageSize)
    {
        return null;
    }

    @Override
    protected HttpRequest createRequest(Object... params)
    {
        // The varargs form ignores its arguments and delegates to the paged form with the current
        // page start and size.
        return createRequest(getPageStart(), getPageSize());
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        setLoadMoreEnabled(false);
        ((PostMixedAdapter) getAdapter()).setItems(postDetails);
        hideLoading();
        clearEmptyIcon();
        clearEmptyText();
        showContent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void handlePostDeleted(PostDetail postDetail)
    {
        super.handlePostDeleted(postDetail);
        // The page shows only this one post, so once the superclass has handled the deletion the
        // page closes.
        closePage();
    }
}
