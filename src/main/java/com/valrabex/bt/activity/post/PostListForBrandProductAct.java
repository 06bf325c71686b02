/*
 * Lists the posts tied to one product, given by the "productId" extra. The activity sets a fixed
 * title and hosts PostListForBrandProductFra. That fragment requests each page with the base
 * class's page index and size, and it is also its own row click listener. Taps on two particular
 * view ids open the poster's profile, and any other tap opens the post detail. Both outcomes log
 * the same event.
 */
package com.valrabex.bt.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.adapter.post.PostOrderAdapter;
import com.valrabex.bt.bean.post.PostOrder;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * Function: 晒单列表页面(某个商品)
 */
public class PostListForBrandProductAct extends BtFragmentActivity {

  public static void start(Activity activity, String productId) {
    Intent intent = new Intent();
    intent.setClass(activity, PostListForBrandProductAct.class);
    // The fragment reads this value back with getExtra("productId").
    intent.putExtra("productId", productId);
    activity.startActivity(intent);
  }

  @Override protected void initTitleView() {
    TypefaceManager.applyRegular(addTitleTextView("全部晒单"));
  }

  @Override protected void initParams() {

  }

  @Override protected void initView() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addFragment(PostListForBrandProductFra.class.getName());
  }

  public static final class PostListForBrandProductFra extends BtHttpFrameXlvFragment<List<PostOrder>> implements
      ItemClickListener {
    private PostOrderAdapter adapter;

    @Override protected void initTitleView() {

    }

    @Override protected void initParams() {

    }

    /**
     * The product id is reread on every request, so all pages query the same product.
     */
    @Override protected HttpTaskParams createRequest(int pageIndex, int pageSize) {
      return new HttpTaskParams(CommunityApi.relationPostList(getExtra("productId"), pageIndex, pageSize),
          PostOrder.class);
    }

    @Override protected void initView() {
      // The fragment registers itself, so row taps come back to onItemClick.
      adapter = new PostOrderAdapter();
      adapter.setOnItemClickListener(this);
      getListView().setAdapter(adapter);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      bindListView();
      refresh();
    }

    @Override public void onItemClick(int position, View view) {
      PostOrder postOrder = adapter.getItem(position);
      // A null item means no navigation and no event.
      if (postOrder != null) {
        if (view.getId() == ViewIds.tvName || view.getId() == ViewIds.ii) {
          PersonalAct.start(getActivity(), postOrder.getUserId());
        } else {
          PostDetailAct.start(getActivity(), postOrder.getId());
        }
        // Logged once, whichever screen was opened.
        trackEvent("CLICK_BRAND_PRODUCT_DETAIL_POST_ALL_ITEM");
      }
    }
  }
}
