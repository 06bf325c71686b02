/*
 * Lists the users who liked a product. start puts "productId" in the intent, and the host adds
 * PeasonalLikeFragment. The fragment reads the id in initParams, attaches an AuthorAdapter with a
 * click listener, turns off pull-to-refresh and load-more, then binds the list and calls refresh
 * once the activity exists. Its request is TopicApi.productLikes for that product.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.AuthorAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * 喜欢用户列表: the users who liked a product of a topic; a tap opens the user's page.
 */
public class TopicInfoPeasonalLikeAct extends BtFragmentActivity {

    /** The fragment reads "productId" back from the extras. */
    public static void start(Activity activity, String productId) {
        Intent intent = new Intent();
        intent.setClass(activity, TopicInfoPeasonalLikeAct.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        // The title comes from a string resource and is set in the regular typeface.
        TypefaceManager.applyRegular(addTitleTextViewByRes(StringRes.aq));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(PeasonalLikeFragment.class.getName());
    }

    public static class PeasonalLikeFragment extends BtHttpFrameXlvFragment<List<Author>> {
        AuthorAdapter likeAdapter;

        /**
         * Stays "" until initParams reads the extra.
         */
        private String productId = "";

        @Override
        protected void initTitleView() {
        }

        @Override
        protected void initParams() {
            likeAdapter = new AuthorAdapter("");
            productId = getExtra("productId");
            // The click listener receives the fragment itself.
            likeAdapter.setOnItemClickListener(new AuthorClickListener(this));
        }

        @Override
        protected void initView() {
            // The whole list comes from one request.
            setRefreshEnabled(false);
            setLoadMoreEnabled(false);
            getListView().setAdapter(likeAdapter);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The list is bound before refresh starts the first request.
            bindListView();
            refresh();
        }

        @Override
        protected HttpTaskParams createRequest(Object... params) {
            // Both forms lead to the same request.
            return createRequest(getPageStart(), getPageSize());
        }

        @Override
        protected HttpTaskParams createRequest(int pageIndex, int pageSize) {
            // The page arguments are not used, so every call asks for the product's whole list.
            return new HttpTaskParams(TopicApi.productLikes(productId), Author.class);
        }
    }
}
