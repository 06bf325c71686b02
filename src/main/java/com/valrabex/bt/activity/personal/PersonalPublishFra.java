/*
 * Shows a user's published content as one list in a tab. The first page (pageStart 0) requests a
 * combined PersonalPublishs, and invalidateContent flattens it into a "文章" title, up to four
 * topics and a "查看更多" row, then a "晒单" title and posts grouped three per row. Later pages request
 * posts only, and onPostsLoaded appends them in the same three-per-row form. Clicks are routed by
 * the id of the tapped view.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.activity.topic.TopicListPublishUserOtherAct;
import com.valrabex.bt.adapter.favorite.PersonalPostsAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.bean.common.CMore;
import com.valrabex.bt.bean.common.CTitle;
import com.valrabex.bt.bean.pesonal.PersonalPosts;
import com.valrabex.bt.bean.pesonal.PersonalPublishs;
import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.lib.http.HttpCallback;
import com.valrabex.lib.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class PersonalPublishFra extends TabContentBaseFra<PersonalPublishs> implements ItemClickListener
{
    private PersonalPostsAdapter publishAdapter;

    private String userId;

    private boolean isSelf = false;

    @Override
    protected HttpCallback<?> createCallback(HttpRequest request)
    {
        // Every request gets a PublishPostCallback bound to this fragment and typed to
        // PublishPost.
        return new PublishPostCallback(this, PublishPost.class);
    }

    @Override
    protected void initArguments()
    {
        userId = getArgumentString("userId");
        User user = BtApp.getInstance().getUser();
        // isSelf needs both an id match and a non-empty userId, so an empty argument never counts
        // as the viewer's own page.
        isSelf = user.getUser_id().equals(userId)&&!StringUtils.isEmpty(userId);
        publishAdapter = new PersonalPostsAdapter();
        publishAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position, View view)
    {

        // The tapped view id decides the action: the more row opens the full topic list, and the
        // three post slots map to indexes 0, 1 and 2 of that row's posts.
        int id = view.getId();
        if (id == ViewIds.more_item)
        {
            TopicListPublishUserOtherAct.start(getActivity(), userId);
            onUmengEvent("CLICK_OTHER_PERSONAL_CENTER_PUBLISH_ARTICLE_MORE");
        }
        else if (id == ViewIds.post_first)
        {
            openPostDetail(position, 0);
            onUmengEvent("CLICK_OTHER_PERSONAL_CENTER_PUBLISH_POST_ITEM");
        }
        else if (id == ViewIds.post_second)
        {
            openPostDetail(position, 1);
            onUmengEvent("CLICK_OTHER_PERSONAL_CENTER_PUBLISH_POST_ITEM");
        }
        else if (id == ViewIds.post_third)
        {
            openPostDetail(position, 2);
            onUmengEvent("CLICK_OTHER_PERSONAL_CENTER_PUBLISH_POST_ITEM");
        }
        else
        {
            // Any other tap opens topic detail only when the row holds a Topic; other row types
            // are ignored.
            Object object = publishAdapter.getItem(position);
            if (object instanceof Topic)
            {
                TopicClickHelper.openTopicDetailFromList(getActivity(), view, (Topic) object);

                onUmengEvent("CLICK_OTHER_PERSONAL_CENTER_PUBLISH_ARTICLE_ITEM");
            }
        }
    }

    /**
     * Casts the row to PersonalPosts and opens the post in slot index, e.g. index 2 is the third
     * post of that row; nothing opens when that slot is null.
     */
    private void openPostDetail(int position, int index)
    {
        PersonalPosts personalPosts = (PersonalPosts) publishAdapter.getItem(position);
        if (personalPosts != null)
        {
            PostDetail post = CollectionUtils.getItem(personalPosts.getPostDetails(), index);
            if (post != null)
            {
                PostDetailAct.start(getActivity(), post.getId());
            }
        }
    }

    @Override
    protected HttpRequest createRequest(int pageStart, int pageSize)
    {
        // Page 0 fetches topics and posts together; any later page fetches posts only, which go
        // through onPostsLoaded.
        if (pageStart == 0)
        {
            return new HttpRequest(UserApi.getPublishList(userId, pageStart, pageSize), PersonalPublishs.class);
        }
        else
        {
            return new HttpRequest(UserApi.getPublishPostList(getArgumentString("userId"), pageStart, pageSize), PublishPost.class);
        }
    }

    @Override
    protected void initView()
    {
        super.initView();
        setLoadMoreEnabled(true);
        onLoadStart(18);
        getListView().setAdapter(publishAdapter);
        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DimenUtils.dp2px(10)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // The loading icon and text are set before loadData so the first load already shows them.
        initLoadingState();
        loadData();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * 设置载入图标和文字
     */
    private void initLoadingState()
    {
        setLoadingIconRes(DrawableIds.publish_loading_icon);
        if (isSelf)
            setLoadingTextRes(StringRes.publish_loading_self);
        else
            setLoadingTextRes(StringRes.publish_loading_other);
    }

    public static PersonalPublishFra newInstance(Context context, String userId)
    {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        return (PersonalPublishFra) Fragment.instantiate(context, PersonalPublishFra.class.getName(), args);
    }

    public void onPostsLoaded(PublishPost publishPost)
    {
        if (!CollectionUtils.isEmpty(publishPost.getList())
                && !CollectionUtils.isEmpty(publishPost.getList()))
        {
            // Rounds up to whole rows of three; 7 posts give (7+2)/3 = 3 rows holding 3, 3 and 1.
            int loop = (CollectionUtils.size(publishPost.getList()) + 2) / 3;
            for (int i = 0; i < loop; i++)
            {
                PersonalPosts personalPosts = new PersonalPosts();
                addPostDetail(publishPost.getList(), i * 3, personalPosts);
                addPostDetail(publishPost.getList(), i * 3 + 1, personalPosts);
                addPostDetail(publishPost.getList(), i * 3 + 2, personalPosts);
                publishAdapter.addItem(personalPosts);
            }
        }
        // Load-more stays on only for a full page; with a page size of 20, a page of 12 posts
        // turns it off.
        setLoadMoreEnabled(CollectionUtils.size(publishPost.getList()) >= getPageSize());
        publishAdapter.notifyDataSetChanged();
        // Moves to the next page so the following request gets a non-zero pageStart.
        setPageIndex(getCurrentPage() + 1);
        getListView().stopLoadMore();
    }

    @Override
    protected boolean invalidateContent(PersonalPublishs data)
    {
        List<Object> list = new ArrayList<Object>();
        if (data != null)
        {
            if (!CollectionUtils.isEmpty(data.getTopic()))
            {
                list.add(new CTitle("文章"));
                int realCount = CollectionUtils.size(data.getTopic());
                int dataCount;
                // At most four topics are shown; with 6 topics, 4 are listed and a "查看更多" row
                // follows.
                if (realCount > 4)
                {
                    dataCount = 4;
                }
                else
                {
                    dataCount = realCount;
                }
                list.addAll(data.getTopic().subList(0, dataCount));
                if (CollectionUtils.size(data.getTopic()) > 4)
                {
                    list.add(new CMore("查看更多"));
                }
            }

            if (!CollectionUtils.isEmpty(data.getPost()))
            {
                list.add(new CTitle("晒单"));
                // Posts are grouped into rows of three the same way as in onPostsLoaded.
                int loop = (CollectionUtils.size(data.getPost()) + 2) / 3;
                for (int i = 0; i < loop; i++)
                {
                    PersonalPosts personalPosts = new PersonalPosts();
                    addPostDetail(data.getPost(), i * 3, personalPosts);
                    addPostDetail(data.getPost(), i * 3 + 1, personalPosts);
                    addPostDetail(data.getPost(), i * 3 + 2, personalPosts);
                    list.add(personalPosts);
                }
            }
        }

        // The whole list is replaced, so a first-page reload drops any post rows appended earlier.
        publishAdapter.replaceData(list);
        onDataLoaded();
        publishAdapter.notifyDataSetChanged();
        // Load-more depends only on the post count, since later pages fetch posts only.
        getListView().setLoadMoreEnabled(data != null && CollectionUtils.size(data.getPost()) >= getPageSize());
        // The page index goes back to the start after a first-page load.
        setPageIndex(getPageStart());
        // Title rows count too, so the result is true whenever any topic or post exists.
        return !CollectionUtils.isEmpty(list);
    }

    /**
     * Adds the post at index if it exists, so the last row can end up holding one or two posts.
     */
    private void addPostDetail(List<PostDetail> postDetails, int index, PersonalPosts personalPosts)
    {
        PostDetail postDetail = CollectionUtils.getItem(postDetails, index);
        if (postDetail != null && personalPosts != null)
        {
            personalPosts.getPostDetails().add(postDetail);
        }
    }
}
