/*
 * One tab of the tag page, which loads posts for a tag one page at a time into the scrollable
 * detail list. createRequest combines the page start and size with the id of the last post already
 * shown, a sort value chosen by the tab position, and the tag id from the hosting activity. toList
 * pulls the post list out of a PostDetailListResult. The first load starts in onActivityCreated.
 */
package com.valrabex.bt.fragment.post;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.post.PostDetailListResult;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * PostTagListPagerFra.
 * 标签列表ViewPager对应的Fragment
 */
public class PostTagListPagerFra extends PostListDetailScrollableFra
{

    private String getSortOrder() {
        String sort = "";
        // Positions 0 and 1 each pick their own sort value; any other position keeps the initial
        // value.
        switch (getArgInt("position")) {
            case 0:
                sort = "";
                break;
            case 1:
                sort = "";
                break;
            default:
                break;
        }
        return sort;
    }

    /**
     * With 20 rows loaded this reads row 19. An empty list, or a last row that is not a post,
     * gives an empty id.
     */
    private String getLastPostId()
    {
        String inputOlderPostId = "";
        if (getPostAdapter().isEmpty())
            inputOlderPostId = "";
        else if (getPostAdapter().getItem(getPostAdapter().getCount() - 1) instanceof PostDetail)
        {
            PostDetail lastPostDetail = (PostDetail) getPostAdapter().getItem(getPostAdapter().getCount() - 1);
            inputOlderPostId = lastPostDetail == null ? "" : lastPostDetail.getId();
        }
        return inputOlderPostId;
    }

    public static PostTagListPagerFra newInstance(Context context, int position, String tagId) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("tagId", tagId);
        // Arguments go through Fragment.instantiate, so they are kept when the system recreates
        // the fragment.
        return (PostTagListPagerFra) Fragment.instantiate(context, PostTagListPagerFra.class.getName(), bundle);
    }

    protected List<?> extractList(PostDetailListResult data)  {
        // A null result gives a null list rather than an exception.
        return (data != null) ? data.getList() : null;
    }

    @Override
    protected List toList(Object data)  {
        return extractList((PostDetailListResult) data);
    }

    @Override
    protected HttpTaskParams createRequest(int pageStart, int pageSize)  {
        final String inputOlderPostId = getLastPostId();
        final String sort = getSortOrder();
        // The tag id is read from the activity's intent extras.
        final String tagId = getActivity().getIntent().getStringExtra("tagId");
        return new HttpTaskParams(CommunityApi.postsByTag(pageStart, pageSize, inputOlderPostId, sort, tagId), PostDetailListResult.class);
    }

    @Override
    protected HttpTaskParams getRequestParams(Object... params) {
        return createRequest(getPageStart() ,getPageSize());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        executeFrameRefresh(new Object[0]);
    }
}
