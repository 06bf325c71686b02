/*
 * Lists posts under one tag. It can be opened with tag id and name extras, or with a URI whose id
 * and title query parameters are copied into "tagId" and "title". The activity shows the title and
 * hosts PostTagListFra. It fills those extras before the fragment is added, so both launch forms
 * leave the same keys on the intent.
 */
package com.valrabex.bt.activity.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.post.PostTagListFra;
import com.valrabex.bt.util.TypefaceManager;

public class PostTagListAct extends BtFragmentActivity {

  public static void startWithUri(Activity activity, String uri) {
    start(activity, uri);
  }

  public static void start(Activity activity, String data) {
    Intent intent = new Intent();
    intent.setClass(activity, PostTagListAct.class);
    intent.setData(Uri.parse(data));
    activity.startActivity(intent);
  }

  public static void start(Context activity, String tagId, String tagName) {
    Intent intent = new Intent();
    intent.setClass(activity, PostTagListAct.class);
    intent.putExtra("tagId", tagId);
    // The tag name is stored under "title", the key initTitleView reads.
    intent.putExtra("title", tagName);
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
   * A query id becomes tagId and title stays title, overwriting any extras already set. Each value
   * passes through StringUtils.filterNull.
   */
  private static void parseIntentData(Intent intent) {
    Uri uri = intent.getData();
    if (uri != null) {
      // 提取数据
      intent.putExtra("tagId", StringUtils.filterNull(uri.getQueryParameter("id")));
      intent.putExtra("title", StringUtils.filterNull(uri.getQueryParameter("title")));
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before the fragment is added, so the tag id is already on the intent.
    parseIntentData(getIntent());
    addFragment(PostTagListFra.class.getName());
  }
}
