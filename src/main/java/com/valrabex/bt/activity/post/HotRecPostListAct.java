package com.valrabex.bt.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.lib.http.HttpFrameParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The hot recommended posts of the community tab in full, opened at the post that was tapped.
 * The posts already loaded by the tab come along; further pages load as the list scrolls.
 */
public class HotRecPostListAct extends BtFragmentActivity {

    static final String EXTRA_POSTS = "posts";

    static final String EXTRA_POSITION = "position";

    public static void start(Activity activity, List posts, int position) {
        Intent intent = new Intent(activity, HotRecPostListAct.class);
        intent.putExtra(EXTRA_POSTS, new ArrayList<Object>(posts == null ? new ArrayList<Object>() : posts));
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("热门晒单");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(HotRecPostListFra.class.getName());
    }

    /**
     * Pages of community/post/hotRecommend after the posts passed in.
     */
    public static class HotRecPostListFra extends PostListDetailScrollableFra<List<PostDetail>> {

        @Override
        protected HttpFrameParams createRequest(int page, int pageSize) {
            return new HttpFrameParams(CommunityApi.hotRecommendPosts(BtApp.getAppPrefs().getUser().getUser_id(), page, pageSize), PostDetail.class);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Serializable posts = getArguments() == null ? null : getArguments().getSerializable(EXTRA_POSTS);
            List<?> list = posts instanceof List ? (List<?>) posts : null;
            if (list == null || list.isEmpty()) {
                loadData(new Object[0]);
                return;
            }
            // The tab's pages are shown as they are; paging goes on from the next one.
            renderList(list, false);
            setCurrentPage(getPageStart() + (list.size() + getPageSize() - 1) / getPageSize());
            getListView().setSelection(getArguments().getInt(EXTRA_POSITION));
        }
    }
}
