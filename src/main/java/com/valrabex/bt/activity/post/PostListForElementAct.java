/*
 * Lists the posts for one element. It can be opened with an element id and title as extras, or
 * with a URI whose id and title query parameters are copied into those same extras. onCreate does
 * that copy before adding PostListFra. The fragment then calls the element posts endpoint for each
 * page and takes the list out of the PostDetailListResult.
 */
package com.valrabex.bt.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.post.PostDetailListResult;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

public class PostListForElementAct extends BtFragmentActivity {

  /**
   * Behaves exactly like start(Activity, String); the string is parsed as a URI.
   */
  public static void startWithUri(Activity activity, String uri) {
    start(activity, uri);
  }

  public static void start(Activity activity, String data) {
    Intent intent = new Intent();
    intent.setClass(activity, PostListForElementAct.class);
    intent.setData(Uri.parse(data));
    activity.startActivity(intent);
  }

  /**
   * The title passed here is the text the title view shows.
   */
  public static void start(Activity activity, String elementId, String title) {
    Intent intent = new Intent();
    intent.setClass(activity, PostListForElementAct.class);
    intent.putExtra("elementId", elementId);
    intent.putExtra("title", title);
    activity.startActivity(intent);
  }

  @Override protected void initTitleView() {
    Intent intent = getIntent();
    String title = intent.getStringExtra("title");
    TypefaceManager.applyRegular(addTitleTextView(title));
  }

  @Override protected void initParams() {

  }

  @Override protected void initView() {

  }

  /**
   * When the intent carries data, its query values overwrite any existing "elementId" and "title"
   * extras. For example, a URI ending ?id=12&title=Shoes gives elementId "12" and title "Shoes".
   * Each value passes through StringUtils.filterNull first.
   */
  private static void parseIntentData(Intent intent) {
    Uri uri = intent.getData();
    if (uri != null) {
      // 提取数据
      intent.putExtra("elementId", StringUtils.filterNull(uri.getQueryParameter("id")));
      intent.putExtra("title", StringUtils.filterNull(uri.getQueryParameter("title")));
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must run before the fragment is added, so the fragment finds elementId when it builds
    // its request.
    parseIntentData(getIntent());
    addFragment(PostListFra.class.getName());
  }

  public static class PostListFra extends PostListDetailScrollableFra {

    /**
     * The element id is reread from the extras for every page, together with the page index and
     * size.
     */
    @Override protected HttpTaskParams createRequest(int pageIndex, int pageSize) {
      return new HttpTaskParams(CommunityApi.elementPosts(pageIndex, pageSize, getExtra("elementId")),
          PostDetailListResult.class);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The first page loads as soon as the fragment's activity is created.
      refresh();
    }

    /**
     * toList hands the raw response to extractList, which subclasses can override.
     */
    @Override protected List toList(Object response) {
      return extractList((PostDetailListResult) response);
    }

    protected List<?> extractList(PostDetailListResult response) {
      // A null response gives a null list instead of throwing.
      return response != null ? response.getList() : null;
    }
  }
}
