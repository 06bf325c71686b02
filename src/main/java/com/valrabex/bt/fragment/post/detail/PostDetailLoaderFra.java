/*
 * Loads one post by the postId and traceId arguments and chooses which detail fragment shows it.
 * onActivityCreated puts an empty container into the content view and starts the request.
 * invalidateContent wraps the returned post in a one-item list and places
 * PostDetailBrandProductFra when the post has at least one brand product, or
 * PostDetailLinkProductFra otherwise. Error code 90004 shows a fixed tip page instead of the
 * default failure handling.
 */
package com.valrabex.bt.fragment.post.detail;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.post.PostDetailResult;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.lib.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class PostDetailLoaderFra extends BtHttpFrameVFragment<PostDetailResult>
{
    @Override
    protected void initData()
    {

    }

    @Override
    protected void initTitleView()
    {

    }

    @Override
    protected void initViews()
    {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The container with flPostDetailContainer must exist before the request, because
        // invalidateContent replaces the fragment inside it.
        setContentView(createContainer());
        executeHttpTask();
    }

    @Override
    protected HttpRequest createRequest(Object... params)
    {
        // Both ids come from the fragment arguments; the response is parsed as PostDetailResult.
        return new HttpRequest(CommunityApi.postInfo(getArgString("postId"), getArgString("traceId")), PostDetailResult.class);
    }

    private FrameLayout createContainer()
    {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setId(ViewIds.flPostDetailContainer);
        return frameLayout;
    }

    @Override
    protected boolean invalidateContent(PostDetailResult result)
    {
        // A missing result, post or post id returns false and places no child fragment.
        if (result == null || result.getPost() == null || StringUtils.isEmpty(result.getPost().getId()))
        {
            return false;
        }
        List<PostDetail> list = new ArrayList<PostDetail>();
        list.add(result.getPost());
        // Example: a post with two brand products gives size 2, which passes the test and selects
        // the brand product page; an empty list gives 0 and selects the link product page.
        if (CollectionUtils.size(result.getPost().getBrand_product()) >= 1)
        {
            PostDetailBrandProductFra fra = new PostDetailBrandProductFra();
            fra.setPostDetails(list);
            replaceFragment(ViewIds.flPostDetailContainer, fra);
        }
        else
        {
            PostDetailLinkProductFra fra = new PostDetailLinkProductFra();
            fra.setPostDetails(list);
            replaceFragment(ViewIds.flPostDetailContainer, fra);
        }
        // True after either fragment has been placed in the container.
        return true;
    }

    @Override
    protected void onHttpTaskFailed(int code, String message)
    {
        // 错误码 90004：显示提示页，且提示不可点击
        if (code == 90004)
        {
            showEmptyState(DrawableIds.icPostDetailTip, StringRes.postDetailTip);
            getEmptyTextView().setClickable(false);
        }
        else
        {
            // Every other code falls back to the superclass failure handling.
            super.onHttpTaskFailed(code, message);
        }
    }
}
