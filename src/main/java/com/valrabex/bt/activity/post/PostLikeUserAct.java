/*
 * Lists the users who liked a post. The activity only sets the title and hosts PostLikeUserFra.
 * The fragment reads the post id from the "postId" extra, loads the list once, and opens a user's
 * profile when a row is tapped. Refresh and load-more are both turned off, so the refresh() in
 * onActivityCreated is the only load.
 */
package com.valrabex.bt.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.AuthorAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * 帖子赞用户列表.
 */
public class PostLikeUserAct extends BtFragmentActivity
{
    public static void start(Activity activity, String postId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PostLikeUserAct.class);
        // The fragment reads the id back under this same key.
        intent.putExtra("postId", postId);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView()
    {
        TypefaceManager.applyRegular(addTitleTextViewByRes(StringRes.aq));
    }

    @Override
    protected void initParams()
    {
    }

    @Override
    protected void initView()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        addFragment(PostLikeUserFra.class.getName());
    }

    public static class PostLikeUserFra extends BtHttpFrameXlvFragment<List<Author>>
    {
        /**
         * Package-visible so PostLikeUserClickListener can fetch the tapped author.
         */
        AuthorAdapter adapter;

        /**
         * Stays empty until initParams copies in the extra.
         */
        private String postId = "";

        @Override
        protected void initTitleView()
        {
        }

        @Override
        protected void initParams()
        {
            adapter = new AuthorAdapter("");
            postId = getExtra("postId");
            adapter.setOnItemClickListener(new PostLikeUserClickListener(this));
        }

        @Override
        protected void initView()
        {
            // With both switches off, the list can never ask for a second page.
            setRefreshEnabled(false);
            setLoadMoreEnabled(false);
            getListView().setAdapter(adapter);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);

            bindListView();

            refresh();
        }

        @Override
        protected HttpTaskParams createRequest(Object... params)
        {
            // Forwards to the paged overload with the base class's start and size.
            return createRequest(getPageStart(), getPageSize());
        }

        @Override
        protected HttpTaskParams createRequest(int pageIndex, int pageSize)
        {
            // Page index and size are ignored, because the endpoint is built from the post id
            // alone. That matches load-more being off.
            return new HttpTaskParams(CommunityApi.postActiveUsers(postId), Author.class);
        }
    }
}
