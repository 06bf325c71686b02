/*
 * Shows another user's published posts, paged from the server, in a PostDetailTripleAdapter.
 * newInstance stores the user id in the arguments, initData reads it back, and createRequest sends
 * it with every page request to getPublishPosts. Selecting a post opens PostDetailAct for it and
 * logs a click event.
 */
package com.valrabex.bt.fragment.post.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.adapter.favorite.PostDetailListener;
import com.valrabex.bt.adapter.favorite.PostDetailTripleAdapter;
import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PostListUserOtherFra extends BtHttpFrameXlvFragment implements PostDetailListener
{
    private PostDetailTripleAdapter adapter;
    private String userId;

    private void setLoadingText()
    {
        setLoadingTextRes(StringRes.otherPostTip);
    }

    @Override
    protected List toList(Object resultObj)
    {
        // The cast matches the PublishPost class given to the request in createRequest.
        return extractList((PublishPost) resultObj);
    }

    protected List<?> extractList(PublishPost result)
    {
        return result.getList();
    }

    @Override
    protected void initData()
    {
        // Read here so that createRequest has the id before the first request.
        userId = getArgString("userId");
        adapter = new PostDetailTripleAdapter();
        adapter.setListener(this);
    }

    @Override
    protected HttpRequest createRequest(int pageIndex, int pageSize)
    {
        return new HttpRequest(UserApi.getPublishPosts(pageIndex, pageSize, 2, userId, "0"),
                PublishPost.class);
    }

    @Override
    protected void initTitleView()
    {
        setTitleText((CharSequence) "Ta的晒单");
    }

    @Override
    public void onPostSelected(PostDetail detail)
    {
        // Opens the detail page with the post id and trace id, then logs the click under
        // click_CommodityTag.
        PostDetailAct.start(getActivity(), detail.getId(), detail.getTrace_id(), 1);
        logEvent("click_CommodityTag");
    }

    @Override
    protected void initViews()
    {
        onLoadStart(12);
        // Attaches the adapter built in initData, so initData must have run before this.
        getListView().setAdapter(adapter);
        setLoadingText();
    }

    public static PostListUserOtherFra newInstance(Context context, String userId)
    {
        // Fragment.instantiate attaches these arguments, which is how initData later reads userId
        // through getArgString.
        Bundle args = new Bundle();
        args.putString("userId", userId);
        return (PostListUserOtherFra) Fragment.instantiate(context,
                PostListUserOtherFra.class.getName(), args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The list view is bound before the first request starts.
        bindListView();
        executeHttpTask();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

}
